/*
 * Defers one of four calls on two stored objects until run. Kind 0 reads a PendingResult and
 * passes its value to a Callback. Kinds 1 and 2 hand the second object to a method that takes the
 * first. Any other kind passes the first object as a Context and the second as a String.
 */
package unnamed;

import android.content.Context;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class DispatchRunnable7
implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * first and second must match the types the chosen kind casts them to, or run throws
     * ClassCastException.
     */
    public DispatchRunnable7(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            default: {
                com.applovin.impl.u7.c((Context)first, (String)second);
                return;
            }
            case 2: {
                com.ironsource.ee.b((com.ironsource.ee)first, (IronSourceError)second);
                return;
            }
            case 1: {
                ((com.zmaticoo.sdk.flow.components.video.template.hybrid.b)first).a((com.zmaticoo.sdk.flow.components.video.template.style.model.h)second);
                return;
            }
            case 0: {
                // pendingResult.get() runs on whatever thread executes this runnable.
                PendingResult pendingResult = (PendingResult)first;
                ((Callback)second).onResult(pendingResult.get());
            }
        }
    }
}
