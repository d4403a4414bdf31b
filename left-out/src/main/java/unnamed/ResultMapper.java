/*
 * Adapts a static single-argument call to Function1 and returns its result unchanged.
 */
package unnamed;

import yads.aj1;

public final class ResultMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return aj1.b(obj);
    }
}
