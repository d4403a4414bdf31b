/*
 * Returns the result of nh1.c applied to its single argument.
 */
package unnamed;

import yads.nh1;

public final class ObjectTransform implements Function1 {

    @Override
    public final Object invoke(Object paramObject) {
        paramObject = nh1.c(paramObject);
        return paramObject;
    }
}
