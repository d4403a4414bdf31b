/*
 * Abstract equivalence relation. equivalent() settles identical references and nulls itself and
 * calls doEquivalent only with two distinct non-null values, so subclasses need no null checks
 * there. doHash gets no such guard. Two shared instances compare either by equals/hashCode or by
 * reference identity.
 */
package unnamed;

import java.io.Serializable;

public abstract class Equivalence<T> {
    public abstract boolean doEquivalent(T a, T b);

    public abstract int doHash(T value);

    public final boolean equivalent(T a, T b) {
        if (a == b) {
            return true;
        }
        // For example, equivalent(null, null) is already true through the identity check, while
        // equivalent(null, "a") returns false here without reaching doEquivalent.
        if (a == null || b == null) {
            return false;
        }
        return doEquivalent(a, b);
    }

    public static final class EqualsEquivalence extends Equivalence<Object> implements Serializable {
        public static final EqualsEquivalence INSTANCE = new EqualsEquivalence();

        @Override
        public final boolean doEquivalent(Object a, Object b) {
            return a.equals(b);
        }

        @Override
        public final int doHash(Object value) {
            // A null value makes this call throw NullPointerException, since nothing above guards
            // doHash.
            return value.hashCode();
        }
    }

    public static final class IdentityEquivalence extends Equivalence<Object> implements Serializable {
        public static final IdentityEquivalence INSTANCE = new IdentityEquivalence();

        // Identical references are already accepted by equivalent().
        @Override
        public final boolean doEquivalent(Object a, Object b) {
            return false;
        }

        @Override
        public final int doHash(Object value) {
            // The identity hash matches reference comparison even for classes that override
            // hashCode.
            return System.identityHashCode(value);
        }
    }
}
