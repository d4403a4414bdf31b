/*
 * A kind-dispatched no-argument action. invoke casts the stored target according to the kind, then
 * either asks a DuplicatePhotosFragment to request photo permission or passes the target to a
 * static method.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DeferredAction implements mx2 {

    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((DuplicatePhotosFragment) target).requestPhotoPermission();
                return xl7.a;
            case 1:
                return ServiceProvider.q2((ServicesRegistry) target);
            // Any kind other than 0 or 1 expects a yads.qy2 target.
            default:
                return yads.qy2.I1((yads.qy2) target);
        }
    }
}
