/*
 * Runnable that forwards a target and two arguments to one of two static calls by kind: kind 0
 * goes to EnhancedIntentService with an Intent and a TaskCompletionSource, and any other kind goes
 * to the other call with a custom-tabs session.
 */
package unnamed;

import android.content.Intent;

import androidx.browser.customtabs.CustomTabsSession;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;

public final class ServiceTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public ServiceTaskRunnable(int kind, Object target, Object arg1, Object arg2) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // The casts depend on kind, so an object built with a mismatched kind fails at run time
        // with ClassCastException.
        switch (this.kind) {
            case 0:
                EnhancedIntentService.a((EnhancedIntentService) this.target, (Intent) this.arg1, (TaskCompletionSource) this.arg2);
                return;
            default:
                com.applovin.impl.g1.b((com.applovin.impl.g1) this.target, (com.applovin.impl.h1) this.arg1, (CustomTabsSession) this.arg2);
                return;
        }
    }
}
