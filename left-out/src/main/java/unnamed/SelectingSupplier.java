/*
 * Returns one of three fixed results chosen by the kind given at construction: Of.e() for 0, xl7.a
 * for 1 and yads.yn2.g() for any other value.
 */
package unnamed;

import com.ironsource.Of;

public final class SelectingSupplier implements mx2 {

    public final int kind;

    public SelectingSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Of.e();
            case 1:
                return xl7.a;
            default:
                return yads.yn2.g();
        }
    }
}
