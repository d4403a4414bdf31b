/*
 * Rebuilds rating objects from a Bundle by reading an int type under key "0" and then that type's
 * values under keys "1" and "2". A second bundle reader forwards to yads.ff2.b, and a static
 * helper logs three joined strings.
 */
package unnamed;

import android.os.Bundle;

import com.ironsource.sdk.utils.Logger;

public final class RatingBundleCreator implements com.google.android.exoplayer2.f.a, yads.kv {
    public static void logInfo(String str, String str2, String str3, String str4) {
        // str4 is the tag; the other three strings are joined in order with no separator.
        Logger.i(str4, new StringBuilder(str).append(str2).append(str3).toString());
    }

    @Override
    public final com.google.android.exoplayer2.f fromBundle_2(Bundle bundle) {
        com.google.android.exoplayer2.f createRatingStar;
        boolean z = false;
        // Keys come from Integer.toString(n, 36), so indexes 0, 1 and 2 become "0", "1" and "2"; a
        // missing type reads as -1 and lands in the unknown-type branch.
        int i = bundle.getInt(Integer.toString(0, 36), -1);
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // Any type outside 0 to 3 goes to ErrorHelper.fail; if that call returns,
                        // the result is null.
                        ErrorHelper.fail(TextUtil.append(i, "Unknown RatingType: "));
                        return null;
                    } else {
                        // Each branch reads the type again and checks it against its own number
                        // before reading any values.
                        Checks.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 3);
                        // Key "1" is a boolean saying whether a value was stored; only when it is
                        // true is key "2" read and passed to the b0 constructor, otherwise the
                        // no-argument constructor is used.
                        if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                            createRatingStar = new com.google.android.exoplayer2.b0(bundle.getBoolean(Integer.toString(2, 36), false));
                        } else {
                            createRatingStar = new com.google.android.exoplayer2.b0();
                        }
                    }
                } else {
                    if (bundle.getInt(Integer.toString(0, 36), -1) == 2) {
                        z = true;
                    }
                    Checks.checkArgument(z);
                    // Key "1" here is an int that defaults to 5 when absent.
                    int i2 = bundle.getInt(Integer.toString(1, 36), 5);
                    float f = bundle.getFloat(Integer.toString(2, 36), -1.0f);
                    // -1.0f marks an absent float, e.g. a bundle with type 2 and no key "2" builds
                    // z from the int alone.
                    if (f == -1.0f) {
                        createRatingStar = new com.google.android.exoplayer2.z(i2);
                    } else {
                        createRatingStar = new com.google.android.exoplayer2.z(i2, f);
                    }
                }
            } else {
                if (bundle.getInt(Integer.toString(0, 36), -1) == 1) {
                    z = true;
                }
                Checks.checkArgument(z);
                float f2 = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                // The same -1.0f rule applies: with no float under key "1", t's no-argument
                // constructor is used.
                if (f2 == -1.0f) {
                    createRatingStar = new com.google.android.exoplayer2.t();
                } else {
                    createRatingStar = new com.google.android.exoplayer2.t(f2);
                }
            }
        } else {
            if (bundle.getInt(Integer.toString(0, 36), -1) == 0) {
                z = true;
            }
            Checks.checkArgument(z);
            // Same stored-flag rule as type 3: key "2" is read only when key "1" is true.
            if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                createRatingStar = new com.google.android.exoplayer2.n(bundle.getBoolean(Integer.toString(2, 36), false));
            } else {
                createRatingStar = new com.google.android.exoplayer2.n();
            }
        }
        return createRatingStar;
    }

    @Override
    public yads.lv a(Bundle bundle) {
        return yads.ff2.b(bundle);
    }
}
