/*
 * Holds a constant flag of 0 and a null-or-empty string check; the static block also requests a
 * logger for the class without storing it.
 */
package unnamed;

import java.util.logging.Logger;

public final class StringUtils {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Logger.getLogger(StringUtils.class.getName());
    }

    /**
     * Only null and the zero-length string return true; a whitespace string such as " " counts as
     * non-empty.
     */
    public static boolean isNullOrEmpty(String str) {
        if (str == null || str.isEmpty()) {
            return true;
        }
        return false;
    }
}
