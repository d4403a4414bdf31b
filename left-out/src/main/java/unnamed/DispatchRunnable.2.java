/*
 * A Runnable that picks one of two static calls by index and passes it the stored target and
 * payload.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

public final class DispatchRunnable implements Runnable {
    public final int index;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.index = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        Object obj = this.payload;
        Object obj2 = this.target;
        // Index 0 casts the target to MaxFullscreenAdImpl and the payload to Long; every other
        // index, not just 1, takes the default branch with its own casts.
        switch (i) {
            case 0:
                MaxFullscreenAdImpl.p((MaxFullscreenAdImpl) obj2, (Long) obj);
                return;
            default:
                yads.ro3.a((yads.ro3) obj2, (yads.r4) obj);
                return;
        }
    }
}
