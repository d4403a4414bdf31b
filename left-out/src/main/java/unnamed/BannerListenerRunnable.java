/*
 * Wraps one of two deferred calls for whichever thread runs it. Kind 0 hands the target and a
 * banner ad view listener to Da.o, and any other kind hands the target and a String to s.h. A
 * target that does not match its kind fails only when run.
 */
package unnamed;

import com.ironsource.Da;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

public final class BannerListenerRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public final Object arg;
    public BannerListenerRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Da.o((Da) target, (LevelPlayBannerAdViewListener) arg);
                break;
            }
            default: {
                com.ironsource.sdk.controller.v.s.h((com.ironsource.sdk.controller.v.s) target, (String) arg);
                break;
            }
        }
    }
}
