/*
 * A Runnable that defers one of three calls chosen by its type: an ironSource helper given an
 * interstitial ad, a tracker helper given install-referrer details, or an audio component given an
 * exception. The casts happen inside run, so wrong types show up only when it executes.
 */
package unnamed;

import com.android.installreferrer.api.ReferrerDetails;
import com.ironsource.D9;
import com.unity3d.ironsourceads.interstitial.InterstitialAd;

public final class TaskRunnable3 implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;

    public TaskRunnable3(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        final int kind = this.type;
        final Object payload = this.argument;
        final Object owner = this.target;

        switch (kind) {
            case 0: {
                D9.b((InterstitialAd) owner, (D9) payload);
                return;
            }

            case 1: {
                com.my.tracker.obfuscated.t0.c((com.my.tracker.obfuscated.t0) owner, (ReferrerDetails) payload);
                return;
            }

            default: {
                ((com.zmaticoo.sdk.video.exo.audio.v) owner).c((Exception) payload);
                return;
            }
        }
    }
}
