/*
 * Runs one of three actions on target, chosen by kind. Kind 0 passes it to a MaxFullscreenAdImpl
 * static method. Kind 1 passes it as a Context to TTIdentifierFactory. Any other kind posts an
 * IndexedRunnable with index 3 to the dependencies' logger.
 */
package unnamed;

import android.content.Context;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.tiktok.appevents.TTIdentifierFactory;

public final class DispatchingRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchingRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MaxFullscreenAdImpl.o((MaxFullscreenAdImpl) this.target);
                break;

            case 1:
                TTIdentifierFactory.a((Context) this.target);
                break;

            // Every kind other than 0 and 1 casts target to ServiceDependencies, so the wrong
            // target throws ClassCastException.
            default:
                ServiceDependencies deps = ((ServiceDependencies) this.target);
                // The work is handed to post rather than run inline here.
                deps.logger.post(new IndexedRunnable(deps, 3));
                break;
        }
    }
}
