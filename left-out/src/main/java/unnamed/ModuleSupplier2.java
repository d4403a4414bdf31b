/*
 * Runs one of three calls only when invoked. Kind 0 passes arg to ServiceProvider.q, kind 1 to
 * qy2.E1, and any other kind to uj1.b. arg must have the type its kind casts to, or invoke throws
 * ClassCastException.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import yads.uj1;

public final class ModuleSupplier2 implements Supplier {
    public final int kind;
    public final Object arg;

    public ModuleSupplier2(Object object, int n) {
        this.kind = n;
        this.arg = object;
    }

    @Override
    public final Object invoke() {
        Object object = this.arg;
        switch (this.kind) {
            case 0: {
                return ServiceProvider.q((ServicesRegistry) object);
            }
            case 1: {
                return yads.qy2.E1((yads.qy2) object);
            }
            default: {
                return uj1.b((uj1) object);
            }
        }
    }
}
