/*
 * Wraps a timeline so each window lookup reports the given media item, copying j from the item's d
 * when it is present and null otherwise.
 */
package unnamed;

public final class MediaItemTimeline extends ForwardingTimeline {

    public final androidx.media3.common.j mediaItem;

    public MediaItemTimeline(androidx.media3.common.q timeline, androidx.media3.common.j mediaItem) {
        super(timeline);
        this.mediaItem = mediaItem;
    }

    @Override
    public final androidx.media3.common.q.c m(int index, androidx.media3.common.q.c window, long projection) {
        // The wrapped timeline fills the window first; the fields set afterwards override its
        // values.
        super.m(index, window, projection);
        androidx.media3.common.j item = this.mediaItem;
        window.e = item;
        androidx.media3.common.j.f config = item.d;
        window.d = config != null ? config.j : null;
        return window;
    }
}
