/*
 * Runs one of two static calls with both stored objects, chosen by variant: 0 calls a.b with first
 * cast to that same class and second as an Activity, and any other value calls x.a with first cast
 * to n and second as a String.
 */
package unnamed;

import android.app.Activity;

public final class ProcessingRunnable implements Runnable {
    public final int variant;
    public final Object first;
    public final Object second;

    public ProcessingRunnable(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.variant;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                com.my.tracker.obfuscated.a.b((com.my.tracker.obfuscated.a) obj2, (Activity) obj);
                return;
            default:
                com.vungle.ads.internal.ui.x.a((com.vungle.ads.internal.ui.view.n) obj2, (String) obj);
                return;
        }
    }
}
