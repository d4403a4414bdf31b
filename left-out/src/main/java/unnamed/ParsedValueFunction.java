/*
 * Returns the result of ac1.a applied to its single argument.
 */
package unnamed;

import yads.ac1;

public final class ParsedValueFunction implements Function1 {

    @Override
    public final Object invoke(Object paramObject) {
        paramObject = ac1.a(paramObject);
        return paramObject;
    }
}
