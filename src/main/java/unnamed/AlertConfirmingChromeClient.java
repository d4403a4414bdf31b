/*
 * Dismisses every JavaScript alert in a WebView at once, without showing a dialog.
 */
package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class AlertConfirmingChromeClient extends WebChromeClient {
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming the result and returning true tells the WebView the alert was handled, so the
        // page's script resumes.
        result.confirm();
        return true;
    }
}
