/*
 * Timeline wrapper that takes its reported duration from a media source object instead of from the
 * wrapped timeline.
 */
package unnamed;

public final class DurationForwardingTimeline extends WrappingTimeline {
    public final androidx.media3.exoplayer.source.l mediaSource;

    public DurationForwardingTimeline(androidx.media3.exoplayer.source.l mediaSource, MediaTimeline timeline) {
        super(timeline);
        this.mediaSource = mediaSource;
    }

    @Override
    public final long getDurationUs() {
        // The value is read on every call, so a later change to mediaSource.C shows up without
        // building a new timeline.
        return this.mediaSource.C;
    }
}
