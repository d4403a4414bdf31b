/*
 * Supplier whose kind, fixed at construction, picks what invoke returns: 0 gives Unit, 1 a value
 * from one static helper, and any other kind a value from a second static helper.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class ConstantSupplier3 implements Supplier {
    public final int kind;
    public ConstantSupplier3(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return HandleInvocationsFromAdViewer.m();
            }
            default: {
                return com.yandex.mobile.ads.mediation.vungle.t.b();
            }
        }
    }
}
