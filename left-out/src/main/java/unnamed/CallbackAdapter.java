/*
 * Adapts one captured owner object to two callback interfaces, passing the owner and the callback
 * argument to a static helper.
 */
package unnamed;

public final class CallbackAdapter implements ListenerSet.ListenerEvent, Callback {
    /**
     * The owner's type must fit the method used: apply casts it to com.applovin.impl.sdk.ad.b and
     * invoke casts it to EventInfo, so a mismatch throws ClassCastException.
     */
    public final Object owner;

    public CallbackAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b.w((com.applovin.impl.sdk.ad.b) this.owner, (com.applovin.impl.m5) obj);
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsDispatcher.notifyListener((AnalyticsEventListener.EventInfo) this.owner, (AnalyticsEventListener) obj);
    }
}
