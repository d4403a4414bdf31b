/*
 * Serves as both an OkHttp EventListener factory and a Vungle view callback around one delegate,
 * casting it for whichever method is called.
 */
package unnamed;

import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;
import com.applovin.shadow.okhttp3.internal.Util;

public final class VolumeListenerAdapter implements EventListener.Factory, com.vungle.ads.internal.ui.view.b {
    public final Object delegate;

    public VolumeListenerAdapter(Object obj) {
        this.delegate = obj;
    }

    @Override
    public void a(float f, float f2) {
        // The delegate is cast per call, so an instance built for the other interface throws
        // ClassCastException here.
        com.vungle.ads.internal.ui.view.m.a((com.vungle.ads.internal.ui.view.m) this.delegate, f, f2);
    }

    @Override
    public EventListener create(Call call) {
        return Util.a((EventListener) this.delegate, call);
    }
}
