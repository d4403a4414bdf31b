/*
 * Event for a ListenerGroup that calls onShuffleModeEnabledChanged with the captured flag on each
 * listener it is invoked with.
 */
package unnamed;

public final class ShuffleModeListener implements ListenerGroup.Event {
    public final boolean enabled;

    public ShuffleModeListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object listener) {
        ((com.google.android.exoplayer2.v.c) listener).onShuffleModeEnabledChanged(this.enabled);
    }
}
