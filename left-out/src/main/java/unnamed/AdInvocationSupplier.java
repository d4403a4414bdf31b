/*
 * Returns a value picked by the type code: code 0 returns HandleInvocationsFromAdViewer.p(), and
 * any other code returns Unit.INSTANCE.
 */
package unnamed;

import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class AdInvocationSupplier implements Supplier {
    public final int type;

    public AdInvocationSupplier(int n) {
        this.type = n;
    }

    @Override
    public final Object invoke() {
        return this.type != 0 ? Unit.INSTANCE : HandleInvocationsFromAdViewer.p();
    }
}
