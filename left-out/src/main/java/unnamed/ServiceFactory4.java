/*
 * Factory that picks its product by type. Type 0 returns ServiceProvider.k0(). Any other value
 * builds a new o from the locator value e.a and the result of v.b(), so each such call creates a
 * fresh object.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

public final class ServiceFactory4 implements NoArgFunction {
    public final int type;

    public ServiceFactory4(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                return ServiceProvider.k0();
            }
            default:
                return new com.moloco.sdk.internal.services.o((com.moloco.sdk.internal.services.analytics.a) com.moloco.sdk.service_locator.e.a.getValue(),
                        com.moloco.sdk.service_locator.v.b());
        }
    }
}
