/*
 * Callback that tries to open a URL in another app through a VIEW intent, and tells the activity
 * through onOpenLinkFailed when it cannot.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class OpenUrlAction implements Function0 {
    public final String url;
    public final MainActivity activity;

    public OpenUrlAction(MainActivity activity, String url) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        String url = this.url;
        MainActivity activity = this.activity;
        // A null or empty URL skips the intent entirely; for example, "" goes straight to
        // onOpenLinkFailed.
        if (url != null && url.length() > 0) {
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                activity.onOpenLinkFailed();
            }
        } else {
            activity.onOpenLinkFailed();
        }
        return Unit.INSTANCE;
    }
}
