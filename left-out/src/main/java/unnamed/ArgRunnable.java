/*
 * Defers a call with up to three values until run. Type 0 passes the target, a Throwable and a Map
 * to CrashlyticsCore.i. Any other type passes the target, a String and a Runnable to k4.a.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.io.Serializable;
import java.util.Map;

public final class ArgRunnable implements Runnable {

    public final int type;

    public final Object target;

    /**
     * Declared Serializable so it can hold either the Throwable or the String.
     */
    public final Serializable argument;

    public final Object extra;

    public ArgRunnable(int type, Serializable argument, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                CrashlyticsCore.i((CrashlyticsCore) this.target, (Throwable) this.argument, (Map) this.extra);
                break;
            default:
                com.applovin.impl.k4.a((com.applovin.impl.k4) this.target, (String) this.argument, (Runnable) this.extra);
                break;
        }
    }
}
