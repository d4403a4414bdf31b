/*
 * One-argument mapper: kind 0 casts its argument and passes it to one static helper, and any other
 * kind passes it unchanged to another.
 */
package unnamed;

import yads.h91;
import yads.pi1;

public final class ResultMapper2 implements Function1 {
    public final int kind;

    public ResultMapper2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it) {
        switch (kind) {
            case 0:
                return yads.me1.b((h91) it);
            default:
                return pi1.a(it);
        }
    }
}
