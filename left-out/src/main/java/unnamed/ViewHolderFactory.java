/*
 * Holds a helper that returns a new Ref after a null check, a thrower for mismatched values, and a
 * factory method that builds a yads.ru1 holder.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewHolderFactory implements yads.if2 {

// Methods
    public static Ref wrapNonNull(Object instance) {
        NullChecks.requireNonNull(instance);
        return new Ref<>();
    }

    public static void throwMismatch(Object first, Object second, String propName) {
        // The message is propName followed directly by the two values. For example, (1, 2, "size
        // ") gives "size 1 and 2".
        throw new IllegalArgumentException(propName + first + " and " + second);
    }

    @Override
        public yads.xl5 a(final ViewGroup viewGroup, final yads.hf2 holderParams, final yads.gf2 holderListener) {
        return new yads.ru1(viewGroup, holderParams, holderListener);
    }
}
