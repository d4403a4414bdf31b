/*
 * A Supplier that kind sends to one of four static methods on target and whose result it returns.
 * Kind 0 passes a ServicesRegistry, kind 1 a WorkDatabase_Impl, kind 2 a bn2 and any other kind a
 * qy2.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DispatchingSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public DispatchingSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Target must match the cast for its kind, or invoke throws ClassCastException.
        switch (this.kind) {
            case 0:
                Object result = ServiceProvider.h0((ServicesRegistry) this.target);

                return result;
            case 1:
                return WorkDatabase_Impl.f((WorkDatabase_Impl) this.target);
            case 2:
                return yads.bn2.a((yads.bn2) this.target);
            // Any kind other than 0, 1 and 2 comes here.
            default:
                Object paramObject = yads.qy2.y((yads.qy2) this.target);
                return paramObject;
        }
    }
}
