/*
 * Writes a message and a code into a TPError and starts a StringBuilder from the given text; also
 * supplies a Long predicate that delegates to another class.
 */
package unnamed;

import com.tradplus.ads.base.common.TPError;

public final class ErrorMessageBuilder implements yads.ob5 {
    public static StringBuilder applyError(int codePrefix, TPError error, String message, String codeSuffix, String text) {
        error.setErrorMessage(message);
        // int plus String is string concatenation, so a prefix of 4 and a suffix of "01" give the
        // code "401".
        error.setErrorCode(codePrefix + codeSuffix);
        return new StringBuilder(text);
    }

    @Override
    public boolean a_5(Object obj) {
        return yads.o51.b(((Long) obj).longValue());
    }
}
