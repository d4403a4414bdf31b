/*
 * Runs one of two actions chosen by kind on the stored target. Kind 0 treats the target as a work
 * id and uses the database connection passed in to add one to that row's run_attempt_count,
 * returning the changed-row count. Any other kind wraps the stored WebView in a new renderer
 * object. Throwables from either branch are rethrown unchanged.
 */
package unnamed;

import android.webkit.WebView;

public final class ActionFunction implements UnaryFunction {
    public final int kind;
    public final Object target;

    public ActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object args) {
        try {
            int kind = this.kind;
            Object target = this.target;
            switch (kind) {
                case 0:
                    String str = (String) target;
                    DatabaseConnection connection = (DatabaseConnection) args;
                    // getClass acts only as a null check and throws NullPointerException when no
                    // connection is passed.
                    connection.getClass();
                    // The id binds to the single placeholder at index 1, and the finally block
                    // closes the statement even when step or the count lookup throws.
                    final SqlStatement m = connection.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?");
                    try {
                        m.bindText(1, str);
                        m.step();
                        return ConnectionUtils.getTotalChangedRows(connection);
                    } finally {
                        m.close();
                    }
                default:
                    WebView webView = (WebView) target;
                    ((WebViewFactoryScope) args).getClass();
                    return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.c(webView);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
