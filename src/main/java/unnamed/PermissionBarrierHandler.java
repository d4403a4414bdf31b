package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenbevex.superapp.presentation.activity.MainActivity;

import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.U5;

/**
 * One object serves three callbacks. target's type depends on which callback is used, and the
 * wrong type throws ClassCastException.
 */
public final class PermissionBarrierHandler implements ResultCallback, DoubleTransform, ActivationBarrierCallback {
    public final Object target;

    public PermissionBarrierHandler(Object target) {
        this.target = target;
    }

    @Override
    public double transform(double d) {
        ClampedTransform range = (ClampedTransform) target;
        double transformed = range.inner.transform(d);
        // Clamps the inner result, so inner 12 with range 0..10 returns 10.
        return Ranges.coerceIn(transformed, range.min, range.max);
    }

    @Override
    public void onActivityResult(Object obj) {
        MainActivity mainActivity = (MainActivity) target;
        Boolean bool = (Boolean) obj;
        Log.d("AppLifeCycleHandler ", "getPermissionLauncher: " + bool);
        // A denial records in INTERNAL_PREFERENCES that the notification dialog was shown.
        // finishPermissionRequest runs either way.
        if (!bool) {
            Context applicationContext = mainActivity.getApplicationContext();
            applicationContext.getClass();
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
            sharedPreferences.getClass();
            sharedPreferences.edit().putBoolean("IS_NOTIFICATION_DIALOG_WAS_ALREADY_LAUNCHED_KEY", true).apply();
        }
        PermissionRequester.INSTANCE.finishPermissionRequest(mainActivity, bool.booleanValue() ? "granted" : "denied");
    }

    @Override
    public void onWaitFinished() {
        U5.a((U5) target);
    }
}
