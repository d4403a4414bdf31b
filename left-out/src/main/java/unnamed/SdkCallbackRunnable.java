/*
 * Defers one of two SDK callbacks as a Runnable, chosen by kind: kind 0 passes a component to a
 * static AsyCpt handler, and any other kind passes an initialization listener and a throwable to a
 * static UnityAds method.
 */
package unnamed;

import com.mbridge.msdk.config.component.asy.AsyCpt;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class SdkCallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SdkCallbackRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // Both static calls take the target field first and the argument field second.
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                AsyCpt.h((AsyCpt) obj2, (com.mbridge.msdk.config.component.base.b) obj);
                return;
            default:
                UnityAds.e((IUnityAdsInitializationListener) obj2, (Throwable) obj);
                return;
        }
    }
}
