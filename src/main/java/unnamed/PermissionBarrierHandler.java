/*
 * Handles the true or false result of a permission request for a MainActivity. It logs the result,
 * records a denial in private shared preferences, and then reports "granted" or "denied" to the
 * permission manager.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.zenbevex.superapp.presentation.activity.MainActivity;

/**
 * The result of the notification permission launcher (PermissionManager.permissionLauncher);
 * target is the MainActivity that registered it.
 */
public final class PermissionBarrierHandler implements ActivityResultCallback<Boolean> {
    /**
     * Declared as Object, but it must be a MainActivity, because onActivityResult casts it.
     */
    public final Object target;

    public PermissionBarrierHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean obj) {
        MainActivity mainActivity = (MainActivity) target;
        Boolean bool = obj;
        Log.d("AppLifeCycleHandler ", "getPermissionLauncher: " + bool);
        // The Boolean is unboxed here, so a null result throws before anything is stored or
        // reported.
        if (!bool) {
            Context applicationContext = mainActivity.getApplicationContext();
            applicationContext.getClass();
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE);
            sharedPreferences.getClass();
            // Only a denial sets this flag, and a grant leaves any earlier value unchanged. apply
            // queues the write instead of waiting for it.
            sharedPreferences.edit().putBoolean("IS_NOTIFICATION_DIALOG_WAS_ALREADY_LAUNCHED_KEY", true).apply();
        }
        // Runs for both outcomes, after any flag write has been queued.
        PermissionManager.INSTANCE.finishPermissionRequest(mainActivity, bool.booleanValue() ? "granted" : "denied");
    }
}
