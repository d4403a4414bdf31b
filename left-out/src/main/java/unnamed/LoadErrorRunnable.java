/*
 * Holds the arguments of one load-error event so it can be posted as a Runnable and delivered to a
 * listener's onLoadError later.
 */
package unnamed;

import java.io.IOException;

public final class LoadErrorRunnable implements Runnable {
    public final androidx.media3.exoplayer.source.i.a eventData;
    public final IOException error;
    public final androidx.media3.exoplayer.source.i listener;
    public final LoadEventDetails loadEventInfo;
    public final MediaLoadDetails mediaLoadData;
    /**
     * Passed unchanged as the last onLoadError argument.
     */
    public final boolean wasCancelled;

    public LoadErrorRunnable(androidx.media3.exoplayer.source.i.a eventData, androidx.media3.exoplayer.source.i listener,
            LoadEventDetails loadEventInfo, MediaLoadDetails mediaLoadData, IOException error, boolean wasCancelled) {
        this.eventData = eventData;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCancelled = wasCancelled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.media3.exoplayer.source.i.a dispatcher = this.eventData;
        // Fields a and b of eventData are read when run executes, not when the runnable is built;
        // the other five values were fixed at construction.
        this.listener.onLoadError(dispatcher.a, dispatcher.b, this.loadEventInfo, this.mediaLoadData, this.error, this.wasCancelled);
    }
}
