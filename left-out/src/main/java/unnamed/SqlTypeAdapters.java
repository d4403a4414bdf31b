/*
 * Probes once, at class initialization, whether java.sql.Date can be loaded, and publishes the
 * result with two date adapters and a list of three factories. When the probe fails, the adapters
 * are null and the list is empty.
 */
package unnamed;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SqlTypeAdapters {
    public static final boolean sqlAvailable;
    public static rm1.b dateAdapter;
    public static rm1.b timestampAdapter;
    public static List<vi7> factories;

    static {
        // java.sql may be missing on some runtimes
        boolean flag = false;
        try {
            Class.forName("java.sql.Date");
            flag = true;
        } catch (ClassNotFoundException e) {
            // not available
        }
        sqlAvailable = flag;

        // Callers must check sqlAvailable before using dateAdapter or timestampAdapter, since both
        // stay null when it is false.
        if (flag) {
            dateAdapter = new rm1.b(Date.class) {
                @Override
                public final java.util.Date a(java.util.Date date) {
                    // create a new java.sql.Date using the date's timestamp
                    return new Date(date.getTime());
                }
            };

            // create timestampAdapter inline
            timestampAdapter = new rm1.b(Timestamp.class) {
                @Override
                public final java.util.Date a(java.util.Date date) {
                    // create a new java.sql.Timestamp using the date's timestamp
                    return new Timestamp(date.getTime());
                }
            };

            // Both branches give a list that rejects add or remove with
            // UnsupportedOperationException.
            factories = Collections.unmodifiableList(
                    Arrays.asList(new vi7[]{mq6.b, lq6.b, nq6.b})
            );
        } else {
            dateAdapter = null;
            timestampAdapter = null;
            factories = java.util.Collections.emptyList();
        }
    }
}
