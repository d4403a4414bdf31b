/*
 * Read access to a track selection's length, its track group, and its formats and indices by
 * position.
 */
package unnamed;

import androidx.media3.common.r;

public interface TrackSelectionInfo {
    androidx.media3.common.h getFormat(int index);

    int getIndexInTrackGroup(int index);

    r getTrackGroup();

    int indexOf(int index);

    int length();
}
