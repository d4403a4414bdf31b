/*
 * Wraps the given playlist items in the collection returned by com.google.common.collect.f.m and
 * implements androidx.media3.common.d. The durationUs argument is not kept, and DEFAULT is set to
 * 0 in the static initializer.
 */
package unnamed;

import java.util.List;

public final class PlaylistHolder implements androidx.media3.common.d {

    public static final int DEFAULT;
    public final com.google.common.collect.f<PlaylistItem> items;

    static {
        DEFAULT = 0;
        com.google.common.collect.f.b emptyIterator = com.google.common.collect.f.d;
        new PlaylistHolder(com.google.common.collect.l.g, 0L);
        int sdkVersion = Build2.sdkVersion;
        Integer.toString(0, 36);
        Integer.toString(1, 36);
    }

    public PlaylistHolder(List<PlaylistItem> items, long durationUs) {
        this.items = com.google.common.collect.f.m(items);
    }
}
