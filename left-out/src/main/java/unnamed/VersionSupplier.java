/*
 * Supplier that returns the result of Mb.J0 on each call.
 */
package unnamed;

import com.ironsource.Mb;

public final class VersionSupplier implements Supplier {
    @Override
    public final Object invoke() {
        return Mb.J0();
    }
}
