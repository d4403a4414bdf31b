/*
 * Runs one deferred static call picked by kind, passing the stored target cast to the type that
 * call needs.
 */
package unnamed;

import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;

public final class DeferredCallRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public DeferredCallRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0:
                TTAppEventLogger.c((TTAppEventLogger) target);
                return;
            // Any kind other than 0 lands here, so the target must then be an
            // InternalLoadListener.
            default:
                UnityAdsImplementation.a((InternalLoadListener) target);
        }
    }
}
