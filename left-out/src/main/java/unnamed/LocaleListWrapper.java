/*
 * Wraps a locale list so that equality, hashing and the string form can be used, and builds
 * instances from comma-separated language tags.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper {
    public static final LocaleListWrapper EMPTY = new LocaleListWrapper(new LocaleListWrapper2(new LocaleList()));

    public final LocaleListWrapper2 localeList;

    public LocaleListWrapper(LocaleListWrapper2 localeList) {
        this.localeList = localeList;
    }


    /**
     * Null or empty input returns the shared EMPTY; otherwise each comma piece becomes a locale,
     * and the -1 limit keeps trailing empty pieces, so "en,fr," yields three entries.
     */
    public static LocaleListWrapper forLanguageTags(String list) {
        if (list == null || list.isEmpty()) {
            return EMPTY;
        }
        final String[] tags = list.split(",", -1);
        final Locale[] localeArray = new Locale[tags.length];
        for (int i = 0; i < localeArray.length; ++i) {
            localeArray[i] = Locale.forLanguageTag(tags[i]);
        }
        return new LocaleListWrapper(new LocaleListWrapper2(new LocaleList(localeArray)));
    }



    @Override
    public boolean equals(final Object o) {
        return o instanceof LocaleListWrapper && this.localeList.equals(((LocaleListWrapper)o).localeList);
    }

    /**
     * Hashes the inner list directly, whereas equals goes through the wrapper's own equals.
     */
    @Override
    public int hashCode() {
        return this.localeList.localeList.hashCode();
    }

    @Override
    public String toString() {
        return this.localeList.localeList.toString();
    }

}
