/*
 * Value type wrapping a non-null encoding name. Equality and hashing depend only on that name, so
 * two instances with the same name behave as the same map key.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Encoding {
    public final String name;

    public Encoding(@NonNull String name) {
        // A null name is rejected through NullChecks.fail before the final field is assigned.
        if (name == null) {
            NullChecks.fail("name is null");
            throw null;
        } else {
            this.name = name;
        }
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof Encoding)) {
            result = false;
        } else {
            String otherName = ((Encoding) other).name;
            result = this.name.equals(otherName);
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // XORs the name's hash with a fixed constant, so equal names still give equal hashes and
        // the equals contract holds.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    @NonNull
    public final String toString() {
        // For the name utf-8 this produces Encoding{name="utf-8"}.
        return TextJoiner.join(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
