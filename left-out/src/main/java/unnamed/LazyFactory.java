/*
 * Builds an object on demand from target, with kind choosing which of five factory calls runs.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class LazyFactory implements mx2 {
    public final int kind;
    public final Object target;

    public LazyFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 each cast target to their own type; any other kind uses the last factory,
        // and a target of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return new ScreenShotsObserver((ScreenShotsFragment) this.target);
            case 1:
                return ServiceProvider.j2((ServicesRegistry) this.target);
            case 2:
                return yads.cq0.f((yads.cq0) this.target);
            case 3:
                return yads.qy2.Y0((yads.qy2) this.target);
            default:
                return yads.we0.l((yads.we0) this.target);
        }
    }
}
