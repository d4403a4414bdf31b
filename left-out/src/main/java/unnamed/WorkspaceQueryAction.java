/*
 * Function whose action is chosen by kind. Kind 0 asks a database connection whether any workspec
 * row has a state other than 2, 3 and 5. Any other kind sets the description and tag Watermark
 * Overlay on a semantics receiver. Throwables from either path are rethrown unchanged through
 * sneakyThrow.
 */
package unnamed;

public final class WorkspaceQueryAction implements ox2 {
    public final int kind;

    public WorkspaceQueryAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    DbConnection connection = (DbConnection) obj;
                    DbStatement statement = connection.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1");
                    boolean z;
                    try {
                        // If step finds no row, the result is false. Otherwise the first column
                        // decides it, nonzero meaning true. The statement is closed in finally
                        // even if stepping throws.
                        boolean hasRow = statement.step();
                        z = false;
                        if (hasRow && ((int) statement.getLong(0)) != 0) {
                            z = true;
                        }
                    } finally {
                        statement.close();
                    }
                    return Boolean.valueOf(z);
                }
                default: {
                    SemanticsReceiver receiver = (SemanticsReceiver) obj;
                    SemanticsHelpers.setDescription(receiver, "Watermark Overlay");
                    SemanticsHelpers.setTag(receiver, "Watermark Overlay");
                    return xl7.a;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
