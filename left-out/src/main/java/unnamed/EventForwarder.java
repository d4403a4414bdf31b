/*
 * Forwards callbacks from two interfaces to static handlers along with the two objects captured at
 * construction. a() sends an ad-info object to com.kwai.network.a.jl.a, and invoke() sends its
 * value to yads.si0.a.
 */
package unnamed;

import com.kwai.network.framework.adCommon.model.KNAdInfo;

public final class EventForwarder implements com.kwai.network.a.p9, yads.r13 {

    public final Object host;
    public final Object callback;

    public EventForwarder(Object host, Object callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void a(Object adInfo) {
        com.kwai.network.a.jl.a((com.kwai.network.a.jl) this.host, (AdCallback) this.callback, (KNAdInfo) adInfo);
    }

    @Override // yads.r13
    public void invoke(Object value) {
        yads.si0.a((yads.oe) this.host, (yads.p34) this.callback, (yads.qe) value);
    }
}
