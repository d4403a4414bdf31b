/*
 * Runnable that performs one of two jobs chosen by which constructor built it. Type 0 completes a
 * ChainedFuture once the ListenableFuture it watches has finished, passing on a cancellation or
 * failure. Type 1 forwards an activity and an argument to a static AppLovinFullscreenActivity
 * call.
 */
package unnamed;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public final class TaskRunnable6 implements Runnable {
    public final Object owner;
    public final Object payload;
    /**
     * Set only by the constructors: 0 for the future pair, 1 for the activity pair.
     */
    public final int type;

    /**
     * Fixes type to 0 whatever the int argument holds.
     */
    public TaskRunnable6(ChainedFuture chainedFuture, ListenableFuture listenableFuture, int i) {
        this.type = 0;
        this.owner = chainedFuture;
        this.payload = listenableFuture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ChainedFuture chainedFuture = (ChainedFuture) this.owner;
                ListenableFuture listenableFuture = (ListenableFuture) this.payload;
                try {
                    // A cancelled input clears the chained future's inputFuture and cancels it
                    // with false, meaning no interrupt of a running task.
                    if (listenableFuture.isCancelled()) {
                        chainedFuture.inputFuture = null;
                        chainedFuture.cancel(false);
                        return;
                    }
                    try {
                        // Reads the finished result only to surface failures; the value is
                        // discarded.
                        FutureUtils.getDone(listenableFuture);
                        return;
                    } catch (ExecutionException e) {
                        // An ExecutionException is unwrapped, so the chained future records the
                        // input's own cause rather than the wrapper.
                        chainedFuture.setException(e.getCause());
                        return;
                    } catch (Throwable th) {
                        chainedFuture.setException(th);
                        return;
                    }
                } finally {
                    // Runs after every return path in this case, including the cancel and both
                    // exception branches.
                    chainedFuture.set(null);
                }
            default:
                // Reached only for type 1, set by the activity constructor.
                AppLovinFullscreenActivity.f((AppLovinFullscreenActivity) this.owner, (com.applovin.impl.r2) this.payload);
                return;
        }
    }

    public TaskRunnable6(AppLovinFullscreenActivity activity, com.applovin.impl.r2 argument) {
        this.type = 1;
        this.owner = activity;
        this.payload = argument;
    }
}
