/*
 * Holds the given TrackGroups in a list along with their count. A TrackGroup passed more than once
 * is logged without throwing. Equality and hashing go by the list contents, and the hash is
 * cached.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.TrackGroup;

public final class TrackGroupArray implements androidx.media3.common.d {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public static final String FIELD_TRACK_GROUPS;

    static {
        // Reading the field forces uo7's static initialization.
        int initTrigger = uo7.a_4;
        // Radix 36 renders 0 as "0".
        FIELD_TRACK_GROUPS = Integer.toString(0, 36);
    }

    public final int length;

    public final com.google.common.collect.l trackGroups;
    public int cachedHash;

    public TrackGroupArray(TrackGroup... groups) {
        this.trackGroups = com.google.common.collect.f.n(groups);
        this.length = groups.length;
        int i = 0;
        // Checks every pair once; for groups A, B, A, only the pair at positions 0 and 2 is
        // logged, and construction continues.
        while (i < this.trackGroups.f) {
            int i2 = i + 1;
            for (int i3 = i2; i3 < this.trackGroups.f; i3++) {
                if (this.trackGroups.get(i).equals(this.trackGroups.get(i3))) {
                    j44.d("TrackGroupArray", "",
                            new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
            i = i2;
        }
    }

    public TrackGroup getTrackGroup(int i) {
        return (TrackGroup) this.trackGroups.get(i);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray trackGroupArray = (TrackGroupArray) obj;
        // The cheap length check runs before the element-wise list comparison.
        return this.length == trackGroupArray.length && this.trackGroups.equals(trackGroupArray.trackGroups);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a list whose real hash is 0 is simply recomputed on each
        // call.
        if (this.cachedHash == 0) {
            this.cachedHash = this.trackGroups.hashCode();
        }
        return this.cachedHash;
    }
}
