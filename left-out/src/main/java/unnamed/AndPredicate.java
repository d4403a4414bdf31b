/*
 * Combines a list of predicates into one that accepts a value only when every component accepts
 * it, checking them in list order and stopping at the first rejection. Equality and hash code
 * follow the component list, so two instances with equal lists are equal, and toString prints the
 * components comma-separated inside a Predicates.and(...) wrapper.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate<T> implements ValuePredicate<T>, Serializable {
    public final List<? extends ValuePredicate<? super T>> components;

    public AndPredicate(List list) {
        this.components = list;
    }

    @Override
    public final boolean apply(T t) {
        // An empty list makes apply return true because the loop never runs; once a component
        // returns false, later components are not evaluated.
        for (int i = 0; i < this.components.size(); i++) {
            if (!((ValuePredicate) this.components.get(i)).apply(t)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return this.components.equals(((AndPredicate) obj).components);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed offset to the list's hash, so equal lists still give equal hashes, as
        // equals requires.
        return this.components.hashCode() + 306654252;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Predicates.and(");
        Iterator it = this.components.iterator();
        // True only before the first element, so commas go between elements and never in front:
        // components p and q print as Predicates.and(p,q).
        boolean z = true;
        while (it.hasNext()) {
            Object next = it.next();
            if (!z) {
                sb.append(',');
            }
            sb.append(next);
            z = false;
        }
        sb.append(')');
        return sb.toString();
    }
}
