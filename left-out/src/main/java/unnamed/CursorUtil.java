/*
 * Finds column indexes by name in a TableCursor, and also offers a span setter that avoids
 * duplicates and a trace-section closer. getColumnIndexOrThrow calls getColumnIndex, which tries
 * the plain name and then the backtick-quoted name, each through a linear scan in indexOfColumn.
 */
package unnamed;

import android.os.Trace;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class CursorUtil {

    /**
     * Removes every existing span of the same class that covers exactly i to i2 with flags 33,
     * then adds the new span with flags 33, so repeated calls don't stack equal spans.
     */
    public static void setSpanUnique(SpannableStringBuilder spannableStringBuilder, Object span, int i, int i2) {
        for (Object existing : spannableStringBuilder.getSpans(i, i2, span.getClass())) {
            if (spannableStringBuilder.getSpanStart(existing) == i && spannableStringBuilder.getSpanEnd(existing) == i2 && spannableStringBuilder.getSpanFlags(existing) == 33) {
                spannableStringBuilder.removeSpan(existing);
            }
        }
        spannableStringBuilder.setSpan(span, i, i2, 33);
    }

    public static final int getColumnIndex(@NotNull TableCursor cursor, @NotNull String columnName) {
        int idx = indexOfColumn(cursor, columnName);
        if (idx >= 0) {
            return idx;
        }
        // The second try matches a column reported with backticks, for example "id" against
        // "`id`".
        int idx2 = indexOfColumn(cursor, "`" + columnName + "`");
        if (idx2 >= 0) {
            return idx2;
        }
        return -1;
    }

    public static final int indexOfColumn(@NotNull TableCursor cursor, @NotNull String name) {
        // A NullCursor is refused before the scan by throwing NullPointerException.
        if (cursor instanceof NullCursor) {
            throw null;
        }
        int index = 0;
        int count = cursor.getColumnCount();
        // equals makes the match case-sensitive, and the first of several equal names wins. The
        // method returns -1 when nothing matches, including when the cursor has no columns.
        while (index < count) {
            String columnName = cursor.getColumnName(index);
            if (name.equals(columnName)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public static final int getColumnIndexOrThrow(@NotNull TableCursor cursor, @NotNull String columnName) {
        int idx = getColumnIndex(cursor, columnName);
        if (idx >= 0) {
            return idx;
        }
        int index = 0;
        int columnCount = cursor.getColumnCount();
        ArrayList columns = new ArrayList(columnCount);
        while (index < columnCount) {
            String name = cursor.getColumnName(index);
            columns.add(name);
            index++;
        }
        Iterable columns2 = columns;
        // fail receives the message parts and the comma-joined list of every column name; return 0
        // runs only if fail returns normally.
        FailureHandler.fail(93, "Column '", columnName, "' does not exist. Available columns: [", CollectionUtils.join(columns2, null, null, null, null, 63));
        return 0;
    }

    /**
     * This pops the latest Trace section and must pair with an earlier Trace.beginSection on the
     * same thread.
     */
    public void endTrace() {
        Trace.endSection();
    }
}
