/*
 * Reads the long_value of one Preference row, chosen by the stored key, from a connection passed
 * to invoke. It returns a Long, or null when no row matches or the column is NULL. The statement
 * is closed in every case, and any failure is rethrown unchecked.
 */
package unnamed;

public final class PreferenceLongReader implements Function1 {
    public final String key;

    public PreferenceLongReader(String key) {
        this.key = key;
    }

    @Override
    public Object invoke(Object o) {
        try {
            String key = this.key;
            SqlConnection connection = (SqlConnection) o;
            String sql = "SELECT long_value FROM Preference where `key`=?";
            SqlStatement st = connection.prepare(sql);

            try {
                st.bindText(1, key);
                // The key binds to parameter 1, and column 0 is long_value. Only the first
                // matching row is read.
                return st.step() && !st.isNull(0) ? Long.valueOf(st.getLong(0)) : null;
            } finally {
                st.close();
            }
        } catch (Throwable t) {
            // The outer throw lets the method end without a return statement; sneakyThrow itself
            // always throws.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
