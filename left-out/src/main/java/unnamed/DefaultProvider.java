/*
 * A Supplier with no stored state that picks its result by kind. Kind 0 returns xl7.a, kind 1
 * returns ServiceProvider.o0(), and any other kind returns g25.h(). Each call runs the chosen
 * method again rather than caching the result.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;

import yads.g25;

public final class DefaultProvider implements Supplier {

    public final int kind;

    public DefaultProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return xl7.a;
            case 1:
                return ServiceProvider.o0();
            default:
                return g25.h();
        }
    }
}
