/*
 * Runnable that captures every argument of a single load-error event and, when run, delivers them
 * to the event listener of the EventForwarder's outer instance.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class LoadErrorNotifier implements Runnable {
    public final ForwardingMediaSource.EventForwarder forwarder;
    public final Pair target;
    public final LoadEventDetails loadDetails;
    public final LoadedMediaData mediaData;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorNotifier(ForwardingMediaSource.EventForwarder eventForwarder, Pair pair, LoadEventDetails loadEventDetails, LoadedMediaData loadedMediaData, IOException iOException, boolean z) {
        this.forwarder = eventForwarder;
        this.target = pair;
        this.loadDetails = loadEventDetails;
        this.mediaData = loadedMediaData;
        this.error = iOException;
        this.wasCanceled = z;
    }

    @Override
    public final void run() {
        // The listener is read at run time, not at construction.
        MediaEventListener listener = this.forwarder.this$0.eventListener;
        Pair pair = this.target;
        // pair.first must be a non-null Integer, because unboxing null throws; pair.second is cast
        // to the Media3 type the callback expects.
        listener.onLoadError(((Integer) pair.first).intValue(), (androidx.media3.exoplayer.source.h.b) pair.second, this.loadDetails, this.mediaData, this.error, this.wasCanceled);
    }
}
