/*
 * Returns whether notifications are enabled. Kind 0 checks through the activity's application
 * context; any other kind passes the raw argument to a helper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import yads.ll1;

public final class NotificationsEnabledFunction implements Function1 {
    public final int kind;

    public NotificationsEnabledFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p) {
        final int kind = this.kind;
        final Object actOrCtx = p;

        switch (kind) {
            case 0: {
                Activity activity = (Activity) actOrCtx;
                Context appContext = activity.getApplicationContext();
                // The boolean is boxed to fit the Object return type.
                return new NotificationPermission(appContext).notificationManager.areNotificationsEnabled();
            }

            default: {
                boolean enabled = ll1.c(actOrCtx);
                return enabled;
            }
        }
    }
}
