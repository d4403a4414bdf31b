/*
 * Abstract renderer base that holds a nullable event sink and session, leaving message handling,
 * capabilities, format changes and track selection to subclasses.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.ExoPlaybackException;

public abstract class BaseRenderer {

    @Nullable
    public RendererEventSink eventSink;

    @Nullable
    public RendererSession session;

    public abstract void handleMessage(@Nullable Object message);

    @Nullable
    public abstract RendererCapabilities.Listener getCapabilities();

    public abstract void onInputFormatChanged(androidx.media3.common.b attributes);

    public abstract SelectionResult enable(
            RendererCapabilities[] capabilities,
            TrackGroups trackGroups,
            androidx.media3.exoplayer.source.h.b periodId,
            androidx.media3.common.q timeline)
            throws ExoPlaybackException;

    /**
     * Clears both references so neither the sink nor the session is held until they are set again;
     * no subclass method is called.
     */
    public void reset() {
        eventSink = null;
        session = null;
    }
}
