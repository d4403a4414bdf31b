/*
 * Supplier that returns, by the variant fixed at construction, Mb.H0() for 0, a new instance of
 * the imported proto class b for 1, and yads.tt5.a() for any other value.
 */
package unnamed;

import com.ironsource.Mb;

public final class ServiceFactory5 implements ValueSupplier {
    public final int variant;

    public ServiceFactory5(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Mb.H0();
            case 1:
                return new com.moloco.sdk.internal.services.proto.b();
            default:
                return yads.tt5.a();
        }
    }
}
