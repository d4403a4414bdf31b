/*
 * A function that ignores its argument and always returns the string "?".
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class UnknownValueFunction implements Function1 {
    @Override
    public final Object invoke(Object arg) {
        return "?";
    }
}
