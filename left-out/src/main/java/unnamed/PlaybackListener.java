/*
 * Brings several player event listener interfaces together with callbacks for audio and video
 * decoder setup and release, input format changes, enable and disable counters, frame and underrun
 * statistics, and codec and sink errors. attachPlayer receives the player together with the
 * application looper, and release is declared alongside for teardown.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.Nullable;

public interface PlaybackListener extends com.google.android.exoplayer2.v.c, com.google.android.exoplayer2.source.i,
        TransferMeter.Listener, com.google.android.exoplayer2.drm.a {
    void attachPlayer(com.google.android.exoplayer2.j player, Looper applicationLooper);

    void notifySeekStarted();

    void onAudioCodecError(Exception codecError);

    /**
     * The timestamp and the duration are both in milliseconds, as their parameter names state.
     */
    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioDecoderReleased(String decoderName);

    void onAudioDisabled(DecoderStats decoderCounters);

    void onAudioEnabled(DecoderStats decoderCounters);

    /**
     * The reuse evaluation may be null, so implementations must not dereference it unchecked.
     */
    void onAudioInputFormatChanged(com.google.android.exoplayer2.m format, @Nullable ReuseEvaluation decoderReuseEvaluation);

    void onAudioPositionAdvancing(long playoutStartSystemTimeMs);

    void onAudioSinkError(Exception audioSinkError);

    /**
     * The buffer size comes as an int, alongside its duration in milliseconds and the time since
     * the last feed.
     */
    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    /**
     * count is the number of frames dropped during elapsedMs.
     */
    void onDroppedFrames(int count, long elapsedMs);

    /**
     * output is typed Object, so implementations must check its type before using it.
     */
    void onRenderedFirstFrame(Object output, long renderTimeMs);

    /**
     * The media period id is nullable.
     */
    void onTracksLoaded(com.google.common.collect.l mediaLoadDataList, @Nullable com.google.android.exoplayer2.source.h.b mediaPeriodId);

    void onVideoCodecError(Exception videoCodecError);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onVideoDecoderReleased(String decoderName);

    void onVideoDisabled(DecoderStats decoderCounters);

    void onVideoEnabled(DecoderStats decoderCounters);

    /**
     * The offset is a total in microseconds across frameCount frames; dividing the two gives the
     * mean per frame.
     */
    void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);

    /**
     * As on the audio side, the reuse evaluation may be null.
     */
    void onVideoInputFormatChanged(com.google.android.exoplayer2.m format, @Nullable ReuseEvaluation decoderReuseEvaluation);

    void onVideoSizeChanged(VideoSizeInfo videoSize);

    void release();
}
