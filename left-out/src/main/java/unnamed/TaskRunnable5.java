/*
 * Defers a call with a receiver and two arguments until run. Kind 0 passes the receiver and two
 * Views to W2.a.i. Any other kind calls a on the receiver with the two arguments.
 */
package unnamed;

import android.view.View;

import com.ironsource.W2;

public final class TaskRunnable5
implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Each object must match the type the chosen kind casts it to, or run throws
     * ClassCastException.
     */
    public TaskRunnable5(int kind, Object receiver, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object receiver = this.receiver;
        switch (kind) {
            default: {
                ((com.zmaticoo.sdk.video.exo.source.v)receiver).a((com.zmaticoo.sdk.video.exo.source.w)firstArg, (com.zmaticoo.sdk.video.exo.source.o)secondArg);
                return;
            }
            // Kind 0 leaves the switch through this empty case to reach the call after it.
            case 0: 
        }
        W2.a.i((W2)receiver, (View)firstArg, (View)secondArg);
    }
}
