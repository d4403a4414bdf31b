/*
 * Applies one of four conversions chosen by kind and returns the converted value.
 */
package unnamed;

public final class ValueConverter2 implements Function1 {
    public final int kind;

    public ValueConverter2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // Prefixes the string with its length and a colon, so "abc" becomes "3:abc".
                return str.length() + ":" + str;
            case 1:
                return yads.l21.a(obj);
            case 2:
                return yads.q61.g(obj);
            default:
                return yads.x51.b(obj);
        }
    }
}
