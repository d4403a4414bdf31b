/*
 * Holds a player's state: timeline, current and loading period ids, positions, playback state and
 * error, track groups and selection, metadata, play-when-ready with its suppression reason, and
 * playback parameters. Changes go through copyWith methods, each returning a new snapshot with the
 * given fields replaced and the rest carried over, and createDummy supplies a starting snapshot.
 * Only the three position fields can be reassigned after construction.
 */
package unnamed;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

public final class PlaybackSnapshot {
    /**
     * Created once and reused by every dummy snapshot for both the current and loading period ids.
     */
    public static final com.google.android.exoplayer2.source.h.b DUMMY_MEDIA_PERIOD_ID = new com.google.android.exoplayer2.source.h.b(new Object());
    public final com.google.android.exoplayer2.source.h.b loadingMediaPeriodId;
    public final int playbackState;

    @Nullable
    public final ExoPlaybackException playbackError;
    public final boolean playWhenReady;
    public final com.google.android.exoplayer2.u playbackParameters;
    public final int playbackSuppressionReason;
    public final com.google.android.exoplayer2.source.h.b periodId;
    public final long requestedContentPositionUs;
    public final long startPositionUs;
    public final com.google.android.exoplayer2.c0 timeline;
    public final TrackSelectionResult trackSelectorResult;
    public final TrackGroupSet trackGroups;
    public final boolean isLoading;
    public final List<Metadata> metadata;
    /**
     * These three fields are volatile and not final, so they can be updated in place and read from
     * other threads without locking; every other field is fixed at construction.
     */
    public volatile long positionUs;
    public volatile long totalBufferedDurationUs;
    public volatile long bufferedPositionUs;
    public final boolean sleepingForOffload;

    /**
     * Stores every argument as given, with no checks or copies, so the metadata list and other
     * objects are shared with the caller.
     */
    public PlaybackSnapshot(com.google.android.exoplayer2.c0 timeline, com.google.android.exoplayer2.source.h.b periodId,
            long startPositionUs, long requestedContentPositionUs, int playbackState,
            @Nullable ExoPlaybackException playbackError, boolean isLoading, TrackGroupSet trackGroups,
            TrackSelectionResult trackSelectorResult, List<Metadata> metadata,
            com.google.android.exoplayer2.source.h.b loadingMediaPeriodId, boolean playWhenReady,
            int playbackSuppressionReason, com.google.android.exoplayer2.u playbackParameters, long positionUs,
            long bufferedPositionUs, long totalBufferedDurationUs, boolean sleepingForOffload) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.metadata = metadata;
        this.loadingMediaPeriodId = loadingMediaPeriodId;
        this.playWhenReady = playWhenReady;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;
        this.positionUs = positionUs;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.sleepingForOffload = sleepingForOffload;
    }

    /**
     * Uses fixed shared constants for the timeline, track groups, metadata and parameters, and the
     * placeholder id for both period fields. It sets state 1, no error, not loading, not playing
     * when ready, suppression reason 0, a large negative start position and zero for the other
     * positions, and only the track selection comes from the caller.
     */
    public static PlaybackSnapshot createDummy(TrackSelectionResult trackSelectionResult) {
        TrackGroupSet trackGroups;
        com.google.android.exoplayer2.source.h.b periodId;
        com.google.android.exoplayer2.c0 timeline;
        com.google.common.collect.l emptyMetadata;
        timeline = com.google.android.exoplayer2.c0.c_3;
        trackGroups = TrackGroupSet.EMPTY;
        emptyMetadata = com.google.common.collect.l.g;
        com.google.android.exoplayer2.u parameters = com.google.android.exoplayer2.u.f;
        periodId = DUMMY_MEDIA_PERIOD_ID;
        return new PlaybackSnapshot(timeline, periodId, -9223372036854775807L, 0L, 1, null, false, trackGroups, trackSelectionResult, emptyMetadata, periodId, false, 0, parameters, 0L, 0L, 0L, false);
    }

    @CheckResult
    public final PlaybackSnapshot copyWithLoadingMediaPeriodId(com.google.android.exoplayer2.source.h.b newLoadingPeriodId) {
        return new PlaybackSnapshot(this.timeline, this.periodId, this.startPositionUs, this.requestedContentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.metadata, newLoadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.sleepingForOffload);
    }

    /**
     * Replaces the current period id, start and requested content positions, track groups,
     * selector result, metadata and buffered position, while the timeline, state, error, loading
     * period and playback flags carry over.
     */
    @CheckResult
    public final PlaybackSnapshot copyWithNewPosition(com.google.android.exoplayer2.source.h.b newPeriodId, long newPositionUs, long newStartPositionUs, long newRequestedContentPositionUs, long newBufferedPositionUs, TrackGroupSet newTrackGroups, TrackSelectionResult newTrackSelectorResult, List<Metadata> newMetadata) {
        return new PlaybackSnapshot(this.timeline, newPeriodId, newStartPositionUs, newRequestedContentPositionUs, this.playbackState, this.playbackError, this.isLoading, newTrackGroups, newTrackSelectorResult, newMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.positionUs, newBufferedPositionUs, newPositionUs, this.sleepingForOffload);
    }

    /**
     * The suppression reason comes before the flag here, which is the reverse of the constructor
     * order.
     */
    @CheckResult
    public final PlaybackSnapshot copyWithPlayWhenReady(int suppressionReason, boolean newPlayWhenReady) {
        return new PlaybackSnapshot(this.timeline, this.periodId, this.startPositionUs, this.requestedContentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.metadata, this.loadingMediaPeriodId, newPlayWhenReady, suppressionReason, this.playbackParameters, this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.sleepingForOffload);
    }

    /**
     * Passing null clears the stored error.
     */
    @CheckResult
    public final PlaybackSnapshot copyWithPlaybackError(@Nullable ExoPlaybackException exoPlaybackException) {
        return new PlaybackSnapshot(this.timeline, this.periodId, this.startPositionUs, this.requestedContentPositionUs, this.playbackState, exoPlaybackException, this.isLoading, this.trackGroups, this.trackSelectorResult, this.metadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.sleepingForOffload);
    }

    @CheckResult
    public final PlaybackSnapshot copyWithPlaybackParameters(com.google.android.exoplayer2.u newParameters) {
        return new PlaybackSnapshot(this.timeline, this.periodId, this.startPositionUs, this.requestedContentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.metadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, newParameters, this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.sleepingForOffload);
    }

    /**
     * Only the state changes, and any stored error carries over; copyWithPlaybackError is needed
     * to clear it.
     */
    @CheckResult
    public final PlaybackSnapshot copyWithPlaybackState(int i) {
        return new PlaybackSnapshot(this.timeline, this.periodId, this.startPositionUs, this.requestedContentPositionUs, i, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.metadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.sleepingForOffload);
    }

    /**
     * Period ids and positions are carried over unchanged into the snapshot with the new timeline.
     */
    @CheckResult
    public final PlaybackSnapshot copyWithTimeline(com.google.android.exoplayer2.c0 newTimeline) {
        return new PlaybackSnapshot(newTimeline, this.periodId, this.startPositionUs, this.requestedContentPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.metadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.positionUs, this.bufferedPositionUs, this.totalBufferedDurationUs, this.sleepingForOffload);
    }
}
