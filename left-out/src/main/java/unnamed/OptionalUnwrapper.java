/*
 * Function1 that passes its argument to oj1.a and returns whatever comes back.
 */
package unnamed;

import yads.oj1;

public final class OptionalUnwrapper implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return oj1.a(value);
    }
}
