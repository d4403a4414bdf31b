/*
 * Null-checks its FragmentArgs argument and otherwise ignores it, returning the captured channel
 * on every call.
 */
package unnamed;

public final class ValueFunction implements Function1 {
    public final ByteReadChannel value;

    public ValueFunction(ByteReadChannel value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        ((FragmentArgs) obj).getClass();
        return value;
    }
}
