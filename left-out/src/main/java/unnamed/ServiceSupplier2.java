/*
 * Returns the result of one of three argument-free static calls, chosen by type. Each invoke makes
 * the call again, and every type other than 0 or 1 takes the last one.
 */
package unnamed;

import com.ironsource.Of;
import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceSupplier2 implements Supplier {
    public final int type;

    public ServiceSupplier2(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch(this.type) {
            case 0 : {
                return Of.f();
            }
            case 1: {
                return ServiceProvider.K2();
            }
            default: {
                return yads.yn2.f();
            }
        }
    }
}
