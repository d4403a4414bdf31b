/*
 * Always throws Kotlin's NoWhenBranchMatchedException when called.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class ExhaustiveWhen {
    public static final void throwNoBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
