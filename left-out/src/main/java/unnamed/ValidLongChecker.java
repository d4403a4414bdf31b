/*
 * Implements yads.ob5 by unboxing a Long for ll1.c, and offers a helper that always throws
 * NoSuchElementException with the given message.
 */
package unnamed;

import java.util.NoSuchElementException;

import yads.ll1;

public final class ValidLongChecker implements yads.ob5 {

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    @Override
    public boolean a_5(Object value) {
        return ll1.c(((Long) value).longValue());
    }
}
