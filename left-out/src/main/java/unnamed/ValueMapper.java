/*
 * Maps one value according to kind. Kind 0 turns a TextHolder into the length of its text, and any
 * other kind passes the value to a static helper.
 */
package unnamed;

public final class ValueMapper implements Function1 {
    public ValueMapper(int kind) {
        this.kind = kind;
    }

    public final int kind;

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                TextHolder holder = (TextHolder) value;
                // Throws NullPointerException on a null value before the field read.
                holder.getClass();
                return holder.text.length();
            }
            default: {
                return yads.mm1.j(value);
            }
        }
    }
}
