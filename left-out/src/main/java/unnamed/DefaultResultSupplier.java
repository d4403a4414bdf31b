/*
 * Supplier whose result is fixed by the mode given at construction: mode 0 yields Unit.INSTANCE,
 * and every other mode returns whatever HandleInvocationsFromAdViewer.N() returns.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class DefaultResultSupplier implements Supplier {
    public final int mode;

    public DefaultResultSupplier(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                return unit;
            default:
                return HandleInvocationsFromAdViewer.N();
        }
    }
}
