/*
 * Chooses one of three calls by kind. Kind 0 delegates to ServiceProvider.g2, and any kind of 2 or
 * above delegates to qy2.v0.
 */
package unnamed;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i$a;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class SwitchSupplier implements Supplier {
    public final int kind;
    public final Object arg;

    public SwitchSupplier(Object object, int n) {
        this.kind = n;
        this.arg = object;
    }

    @Override
    public final Object invoke() {
        Object object = this.arg;
        switch (this.kind) {
            case 0: {
                return ServiceProvider.g2((ServicesRegistry) object);
            }
            case 1: {
                // Combines the loaded-state flow with g through transform. The combination goes to
                // FlowUtils.toStateFlow together with c, the primary dispatcher and Boolean.FALSE.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i i = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i) object;
                StateFlow stateFlow = i.isLoaded();
                MutableStateFlow mutableStateFlow = i.g;
                i$a transform = new i$a(3, null);
                return FlowUtils.toStateFlow(new StateCombiner(stateFlow, mutableStateFlow, transform), i.c, Dispatchers.DispatcherHolder.primary, Boolean.FALSE);
            }
            default: {
                return yads.qy2.v0((yads.qy2) object);
            }
        }
    }
}
