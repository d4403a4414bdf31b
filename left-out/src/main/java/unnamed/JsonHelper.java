/*
 * Throws TradPlus's JSONException with a message followed by three values. Also adds an offset to
 * a string's text length, so null counts as four characters via "null", and supplies yads.fa4.a()
 * as b.
 */
package unnamed;

import com.tradplus.ads.common.serialization.JSONException;

public final class JsonHelper implements yads.s02 {
    public static void throwJsonError(String message, Object first, Object second, Object third) {
        throw new JSONException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    public static int sumLength(int offset, String text) {
        return String.valueOf(text).length() + offset;
    }

    @Override
    public yads.n02[] b() {
        return yads.fa4.a();
    }
}
