/*
 * Wraps an android LocaleList as a LocaleListProvider and passes equality, hashing and string form
 * to the wrapped list.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper2 implements LocaleListProvider {
    public final LocaleList localeList;

    public LocaleListWrapper2(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any LocaleListProvider holding an equal list. A non-provider argument throws
        // ClassCastException.
        return this.localeList.equals(((LocaleListProvider) obj).getLocaleList());
    }

    @Override
    public final LocaleList getLocaleList() {
        return this.localeList;
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
