/*
 * Static number and error helpers, plus two predicates that delegate: a_5 unboxes a Double for
 * dk1.a, and a passes the list to gl1.b.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import yads.gl1;

public final class ListValidator implements yads.ob5, yads.q13 {
    /**
     * Multiplies before dividing, with integer truncation: scale(7, 3, 2, 1) is 21 / 2 + 1 = 11;
     * large products overflow int.
     */
    public static int scale(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    public static void throwIOException(Object value, String prefix) throws IOException {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IOException(message);
    }

    @Override
    public boolean a_5(Object value) {
        return yads.dk1.a(((Double) value).doubleValue());
    }

    @Override
    public boolean a(List list) {
        return gl1.b(list);
    }
}
