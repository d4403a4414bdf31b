/*
 * One target object serves two callback interfaces: apply passes it with the mapped value to a
 * static method, and invoke passes it with a listener to EventInvoker.
 */
package unnamed;

public final class ForwardingCallback2 implements ListenerGroup.ListenerEvent, Mapper {
    public final Object target;

    @Override
    public final Object apply(Object obj) {
        // Used as a Mapper, the target must be a b and each argument an m5.
        return com.applovin.impl.sdk.ad.b.y((com.applovin.impl.sdk.ad.b) this.target, (com.applovin.impl.m5) obj);
    }

    @Override
    public final void invoke(Object obj) {
        // Used as a listener event, the target must be the EventInfo sent to every listener.
        EventInvoker.invokeEvent((PlaybackEventListener.EventInfo) this.target, (PlaybackEventListener) obj);
    }

    public ForwardingCallback2(Object obj) {
        this.target = obj;
    }
}
