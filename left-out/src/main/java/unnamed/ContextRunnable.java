/*
 * A Runnable that dispatches on kind to a static call with three stored arguments, and each case
 * casts them to its own types. The typed constructor fixes kind to 1, the mbridge config call. The
 * general constructor lets callers choose kind 0 (the ironSource He.g call), 1, or any other
 * value. Any other value passes a MaxAdReviewListener, a string and a MaxAd to
 * com.applovin.impl.x2.I.
 */
package unnamed;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.ironsource.Ae;
import com.ironsource.He;

public final class ContextRunnable implements Runnable {

    public final int kind;
    public final Object context;
    public final Object manager;
    public final Object value;

    public ContextRunnable(com.mbridge.msdk.config.manager.a manager, Context context, String value) {
        // Kind is fixed at 1 so that run() takes the case whose casts match these parameter types.
        this.kind = 1;
        this.manager = manager;
        this.context = context;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object value = this.value;
        Object manager = this.manager;
        Object context = this.context;
        switch (kind) {
            case 0:
                He.g((Context) context, (Ae) manager, (com.ironsource.ye) value);
                return;
            case 1:
                com.mbridge.msdk.config.manager.a.b((com.mbridge.msdk.config.manager.a) manager, (Context) context, (String) value);
                return;
            // In this case the field names don't match the roles: context holds the listener,
            // manager the string, and value the ad.
            default:
                com.applovin.impl.x2.I((MaxAdReviewListener) context, (String) manager, (MaxAd) value);
                return;
        }
    }

    public ContextRunnable(int kind, Object context, Object manager, Object value) {
        this.kind = kind;
        this.context = context;
        this.manager = manager;
        this.value = value;
    }
}
