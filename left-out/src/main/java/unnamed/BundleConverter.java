/*
 * Groups small static helpers with a Bundle conversion: two hash or size arithmetic steps, a
 * concatenated string stored under a key, and a conversion method that hands the Bundle to another
 * class.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.consent_sdk.zzpv;

public final class BundleConverter implements com.zmaticoo.sdk.video.exo.k {
    /**
     * Adds the offset to the value's hash and multiplies the sum; for an int, Integer.hashCode
     * returns the value itself, so mixHash(3, 1, 31) gives (3 + 1) * 31 = 124.
     */
    public static int mixHash(int value, int offset, int multiplier) {
        return (Integer.hashCode(value) + offset) * multiplier;
    }

    public static void putConcatenated(String prefix, String suffix, com.applovin.impl.sdk.p p, String key) {
        p.a(key, new StringBuilder(prefix).append(suffix).toString());
    }

    public static int sizePlus(int value, int first, int second) {
        return zzpv.zzC(value) + first + second;
    }

    @Override
    public com.zmaticoo.sdk.video.exo.l a_6(Bundle bundle) {
        return com.zmaticoo.sdk.video.exo.x0.a(bundle);
    }
}
