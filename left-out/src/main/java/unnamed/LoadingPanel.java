/*
 * Shows the state of a loading view for an activity and schedules its removal. hideLoading does
 * nothing until loadingView holds a view. isDarkMode reads the activity's current configuration.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

public final class LoadingPanel {
    public final Activity activity;
    @Nullable
    public View loadingView = null;
    public final WindowManager windowManager;

    /**
     * Constructs a new LoadingPanel for the specified activity.
     *
     * @param activity the activity that this LoadingPanel is associated with
     */
    public LoadingPanel(Activity activity) {
        this.activity = activity;
        this.windowManager = (WindowManager) activity.getSystemService("window");
    }

    public final boolean isDarkMode() {
        // The uiMode value is masked with the night bits (0x30) and compared with 32, the
        // night-yes value. For example, 0x21 masks to 0x20 (32) and gives true, while 0x11 masks
        // to 0x10 and gives false.
        return (this.activity.getResources().getConfiguration().uiMode & 0x30) == 32;
    }

    public final void hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading");
        View view = this.loadingView;
        if (view != null) {
            // The view is passed in from the local variable, so HideLoadingTask works on the view
            // held at this moment even if loadingView changes later. The task runs on the UI
            // thread, where Android requires view changes to be made.
            Runnable runnable = new HideLoadingTask(this, view);
            this.activity.runOnUiThread(runnable);
        }
    }
}
