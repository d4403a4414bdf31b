/*
 * A Runnable that dispatches on kind. Case 0 hands the drawable's current frame to its render
 * callback while holding the drawable's semaphore. The other cases each forward the target to a
 * single library call.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.Semaphore;

public final class TaskRunner3 implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunner3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                z64 drawable = (z64) target;
                Semaphore semaphore = drawable.P;
                RenderCallback frameCallback = drawable.r;
                // Without a callback the task returns at once and never touches the semaphore.
                if (frameCallback != null) {
                    try {
                        semaphore.acquire();
                    } catch (InterruptedException unused) {
                        return;
                    }
                    try {
                        frameCallback.onFrame(drawable.d.i());
                        return;
                    } finally {
                        semaphore.release();
                    }
                } else {
                    return;
                }
            case 1:
                ((com.google.android.exoplayer2.ui.d) target).n();
                return;
            case 2:
                com.vungle.ads.internal.session.b.b((File) target);
                return;
            case 3:
                com.applovin.impl.k4.d((com.applovin.impl.k4) target);
                return;
            default:
                yads.pn3.c((yads.pn3) target);
                return;
        }
    }
}
