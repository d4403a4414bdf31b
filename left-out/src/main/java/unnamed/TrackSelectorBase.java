/*
 * Declares the contract of a track selector. Subclasses turn renderer capabilities, track groups,
 * a media period id and a timeline into a TrackSelectionResult, and accept audio attributes, an
 * info object and selection parameters. The base keeps two nullable references, which reset
 * clears.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;

public abstract class TrackSelectorBase {
    public abstract void setInfo(@Nullable Object info);

    public abstract TrackSelectionResult selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroups trackGroups, com.google.android.exoplayer2.source.h.b mediaPeriodId, com.google.android.exoplayer2.c0 timeline) throws ExoPlaybackException;

    public abstract void setAudioAttributes(com.google.android.exoplayer2.audio.a attributes);
    @Nullable public com.google.android.exoplayer2.l player;
    @Nullable public MediaClock mediaClock;

    public void reset() {
        player = null;
        mediaClock = null;
    }

    public abstract void applySelectionResult(TrackSelectionParams info);

    public abstract TrackSelectionParams getSelectionResult();
}
