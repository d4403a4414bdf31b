/*
 * An event whose invoke only casts the listener and calls getClass, so a null or wrong-typed
 * listener fails at once.
 */
package unnamed;

public final class NullCheckListener implements ListenerRegistry.Event {
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsCallback) obj).getClass();
    }
}
