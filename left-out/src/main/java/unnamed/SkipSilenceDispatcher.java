/*
 * Event that passes the skip-silence flag captured at construction to each listener's
 * onSkipSilenceEnabledChanged.
 */
package unnamed;

public final class SkipSilenceDispatcher implements Player2.Event {
    public final boolean enabled;

    public SkipSilenceDispatcher(boolean z) {
        this.enabled = z;
    }

    @Override
    public final void invoke(Object obj) {
        ((com.google.android.exoplayer2.v.c) obj).onSkipSilenceEnabledChanged(this.enabled);
    }
}
