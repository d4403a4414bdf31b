/*
 * Comparator over File objects that casts both arguments and hands the ordering to a library
 * helper.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return com.zmaticoo.sdk.base.common.download.utils.b.a((File) first, (File) second);
    }
}
