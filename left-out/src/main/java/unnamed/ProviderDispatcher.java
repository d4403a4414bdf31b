/*
 * Supplies one of three values chosen by the kind code given at construction, casting the captured
 * target to the type that branch needs. Kinds 0 and 1 match explicitly and every other value takes
 * the default.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ProviderDispatcher implements Supplier {
    public final int kind;
    public final Object target;

    public ProviderDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ServiceProvider.Y2((ServicesRegistry) obj);
            case 1:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t renderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t) obj;
                // Each call builds a new combined state from the renderer's p source and n.l(), so
                // callers that need one shared instance must keep the result rather than call
                // invoke again.
                return FlowKt.stateIn(new StateCombiner(renderer.p, renderer.n.l(), new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q(3, null)), renderer.g, Dispatchers.holder.dispatcher, Boolean.FALSE);
            default:
                return yads.qy2.F0((yads.qy2) obj);
        }
    }
}
