/*
 * Rebuilds an ad-group entry from a Bundle keyed by the base-36 strings of 0 to 7, and tests a
 * Double through a static predicate. Two static helpers sit alongside. One builds a property
 * reference and null-checks the reflection argument. The other throws a JSONPathException whose
 * message is a prefix followed by a value.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.tradplus.ads.common.serialization.JSONPathException;

import java.util.ArrayList;

public final class BundleDecoder implements com.google.android.exoplayer2.Bundleable.Creator, yads.ob5 {
    public static PropertyRef createPropertyRef(Class clazz, String str, String str2, int i, ReflectionHelper reflection) {
        PropertyRef reference = new PropertyRef(clazz, str, str2, i);
        reflection.getClass();
        return reference;
    }

    /**
     * The message is the second argument followed by the first. For example, sb "bad path: " and
     * str 5 give "bad path: 5".
     */
    public static void throwWithValue(Object str, String sb) {
        String message = new StringBuilder(sb).append(str).toString();
        throw new JSONPathException(message);
    }

    @Override
    public boolean a_5(Object obj) {
        return yads.q31.a(((Double) obj).doubleValue());
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Integer.toString(n, 36) for n from 0 to 7 yields the keys "0" to "7", and key "7" is
        // read right after "1". Missing ints default to -1, and the missing long and boolean
        // default to 0 and false.
        long j = bundle.getLong(Integer.toString(0, 36));
        int i = bundle.getInt(Integer.toString(1, 36), -1);
        int i2 = bundle.getInt(Integer.toString(7, 36), -1);
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(2, 36));
        int[] intArray = bundle.getIntArray(Integer.toString(3, 36));
        long[] longArray = bundle.getLongArray(Integer.toString(4, 36));
        long j2 = bundle.getLong(Integer.toString(5, 36));
        boolean z = bundle.getBoolean(Integer.toString(6, 36));
        // Absent arrays and lists become empty arrays, so the entry is built without null arrays,
        // and the Uri list is copied into a Uri array.
        if (intArray == null) {
            intArray = new int[0];
        }
        Uri[] uriArr = new Uri[0];
        Uri[] uriArr2 = parcelableArrayList != null ? (Uri[]) parcelableArrayList.toArray(uriArr) : uriArr;
        if (longArray == null) {
            longArray = new long[0];
        }
        return new AdPlaybackInfo.AdGroupEntry(j, i, i2, intArray, uriArr2, longArray, j2, z);
    }
}
