/*
 * A stateless factory that implements several callback and bundle-restoring interfaces. Two
 * methods rebuild objects from Bundle keys, and the rest pass their arguments to static helpers.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;

public final class MediaBundleFactory implements Player2.Event, androidx.media3.common.d.a,
        com.google.android.exoplayer2.f.a, com.zmaticoo.sdk.okhttp3.b, Callback {
    public MediaBundleFactory() {
    }

    @Override
    public com.zmaticoo.sdk.okhttp3.e0 a(com.zmaticoo.sdk.okhttp3.l0 request, com.zmaticoo.sdk.okhttp3.i0 bridge) {
        return com.zmaticoo.sdk.okhttp3.b.b(request, bridge);
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.c3.w((com.applovin.impl.m5) obj);
    }

    @Override
    public com.google.android.exoplayer2.f fromBundle_2(Bundle bundle) {
        com.google.common.collect.e formats;
        // Keys are base-36 strings of small indexes: Integer.toString(0, 36) is "0" and
        // Integer.toString(1, 36) is "1".
        Bundle bundle2 = bundle.getBundle(Integer.toString(0, 36));
        // Calling getClass makes a missing nested bundle fail at once with NullPointerException.
        bundle2.getClass();
        ArrayList parcelableArrayList = bundle2.getParcelableArrayList(Integer.toString(0, 36));
        // A missing format list gives an empty collection instead of an error.
        if (parcelableArrayList == null) {
            com.google.common.collect.f.b bVar = com.google.common.collect.f.d;
            formats = com.google.common.collect.l.g;
        } else {
            formats = BundleListUtils.fromBundleList(com.google.android.exoplayer2.m.J, parcelableArrayList);
        }
        // The group id defaults to the empty string when absent.
        String string = bundle2.getString(Integer.toString(1, 36), "");
        MediaTrackGroup trackGroup = new MediaTrackGroup(string,
                (com.google.android.exoplayer2.m[]) formats.toArray(new com.google.android.exoplayer2.m[0]));
        int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
        // The same null check applies to the track index array; an empty array becomes an empty
        // list, otherwise the result is a view over all of its elements.
        intArray.getClass();
        return new TrackOverride(trackGroup, intArray.length == 0 ? Collections.emptyList() : new IntUtils.IntArrayView(intArray, 0, intArray.length));
    }

    /**
     * This method only calls getClass on the listener, so a null listener throws and nothing else
     * happens.
     */
    @Override
    public void invoke(Object obj) {
        ((PlaybackEventListener) obj).getClass();
    }

    @Override
    public androidx.media3.common.d fromBundle(Bundle bundle) {
        // Missing keys default to -9223372036854775807 for the three long values and to
        // -3.4028235E38, the negative of Float.MAX_VALUE, for the two floats.
        return new androidx.media3.common.j.e(
                bundle.getLong(androidx.media3.common.j.e.i, -9223372036854775807L),
                bundle.getLong(androidx.media3.common.j.e.j, -9223372036854775807L),
                bundle.getLong(androidx.media3.common.j.e.k, -9223372036854775807L),
                bundle.getFloat(androidx.media3.common.j.e.l, -3.4028235E38f),
                bundle.getFloat(androidx.media3.common.j.e.m, -3.4028235E38f));
    }
}
