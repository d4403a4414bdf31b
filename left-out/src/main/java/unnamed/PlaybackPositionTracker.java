/*
 * Chooses where playback position comes from and keeps playback parameters in step between two
 * clocks. useStandaloneClock starts true, so position comes from the standalone clock until the
 * flag is cleared. When that happens, rendererClock must already be set. Parameter changes go to
 * the renderer clock when there is one, and the standalone clock is then given whatever parameters
 * the renderer clock reports.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * Часы воспроизведения: позиция берётся из автономных часов или из часов рендерера,
 * параметры воспроизведения — из часов рендерера, если они заданы.
 */
public final class PlaybackPositionTracker implements PlaybackClock {
    public final StandaloneClock standaloneClock;

    public final ParametersListener listener;
    public boolean useStandaloneClock;
    @Nullable
    public ClockRenderer renderer;

    @Nullable
    public PlaybackClock rendererClock;
    public boolean hasPendingParams;

    public PlaybackPositionTracker(ParametersListener listener, TimeSource clock) {
        this.listener = listener;
        standaloneClock = new StandaloneClock(clock);
        useStandaloneClock = true;
    }

    @Override
    public final long getPositionUs() {
        if (useStandaloneClock) {
            return standaloneClock.getPositionUs();
        }
        // With the flag false, rendererClock must be non-null; getClass() throws
        // NullPointerException on null before the position read.
        rendererClock.getClass();
        return rendererClock.getPositionUs();
    }

    @Override
    public final void setPlaybackParameters(androidx.media3.common.m mVar) {
        androidx.media3.common.m params;
        PlaybackClock mediaClock = this.rendererClock;
        if (mediaClock != null) {
            mediaClock.setPlaybackParameters(mVar);
            // Reads back the renderer clock's parameters after setting them, and passes those
            // rather than mVar to the standalone clock, so both report the same values.
            params = this.rendererClock.getPlaybackParameters();
        } else {
            params = mVar;
        }
        standaloneClock.setPlaybackParameters(params);
    }

    @Override
    public final androidx.media3.common.m getPlaybackParameters() {
        PlaybackClock mediaClock = this.rendererClock;
        // Prefers the renderer clock, which matches the value copied to the standalone clock in
        // setPlaybackParameters.
        return mediaClock != null ? mediaClock.getPlaybackParameters() : standaloneClock.playbackParameters;
    }
}
