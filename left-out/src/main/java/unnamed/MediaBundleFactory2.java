/*
 * Restores an androidx media3 object from a Bundle, and forwards a second interface call to a
 * static helper.
 */
package unnamed;

import android.os.Bundle;

import com.tradplus.ads.common.serialization.JSONException;

import io.appmetrica.analytics.impl.Al;
import io.appmetrica.analytics.impl.J0;
import io.appmetrica.analytics.impl.Wd;

import java.util.ArrayList;

public final class MediaBundleFactory2 implements androidx.media3.common.d.a, io.appmetrica.analytics.impl.ge
{
    @Override
    public Al a(final J0 j0) {
        return Wd.a(j0);
    }

    @Override
    public androidx.media3.common.d fromBundle(final Bundle bundle) {
        // A missing list gives an empty array; otherwise each stored Bundle is restored in order
        // through the element type's own fromBundle.
        final ArrayList parcelableArrayList = bundle.getParcelableArrayList(androidx.media3.common.a.j);
        final androidx.media3.common.a.a_2[] array;
        if (parcelableArrayList == null) {
            array = new androidx.media3.common.a.a_2[0];
        }
        else {
            array = new androidx.media3.common.a.a_2[parcelableArrayList.size()];
            for (int i = 0; i < parcelableArrayList.size(); ++i) {
                array[i] = (androidx.media3.common.a.a_2) androidx.media3.common.a.a_2.s.fromBundle((Bundle)parcelableArrayList.get(i));
            }
        }
        // Absent longs default to 0 and to the constant shown, and the absent int to 0, so a
        // bundle holding only the list still restores.
        return new androidx.media3.common.a(array, bundle.getLong(androidx.media3.common.a.k, 0L), bundle.getLong(androidx.media3.common.a.l, -9223372036854775807L), bundle.getInt(androidx.media3.common.a.m, 0));
    }

    /**
     * Always throws; it never returns normally.
     */
    public static void throwJsonException(final String s) {
        throw new JSONException(s);
    }
}
