/*
 * Immutable value holding an optional origin-associated product id, with equality, hashing and
 * toString built from that single field.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ExternalPRequestContext extends PRequestContextBase {
    public final Integer originAssociatedProductId;

    public ExternalPRequestContext(@Nullable Integer n) {
        this.originAssociatedProductId = n;
    }

    @Override
    @Nullable
    public final Integer getOriginAssociatedProductId() {
        return this.originAssociatedProductId;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Equality accepts any PRequestContextBase, not just this class, and compares the ids with
        // null equal to null, so an instance of another subclass that returns the same id counts
        // as equal.
        if (object instanceof PRequestContextBase) {
            Integer n = this.originAssociatedProductId;
            if (n != null ? n.equals(((PRequestContextBase)object).getOriginAssociatedProductId()) : ((PRequestContextBase)object).getOriginAssociatedProductId() == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null id hashes to 0 ^ 1000003 = 1000003; otherwise the Integer's hash, which is its
        // value, is XORed with 1000003, so id 5 gives 1000006.
        int n = this.originAssociatedProductId == null ? 0 : this.originAssociatedProductId.hashCode();
        return n ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.originAssociatedProductId + "}";
    }
}
