/*
 * Runnable that holds one target object and an integer tag, and on run hands the target to one of
 * three static methods chosen by that tag.
 */
package unnamed;

public final class DispatchingRunnable2 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchingRunnable2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        // Tags 0 and 1 each pick one branch, and every other value falls to the default; the
        // target must match the type that branch casts to.
        switch (i) {
            case 0:
                com.ironsource.ce.h((com.ironsource.ce) obj);
                return;
            case 1:
                com.mbridge.msdk.config.dynamic.utils.f.a((com.mbridge.msdk.config.dynamic.utils.f) obj);
                return;
            default:
                com.kwai.network.a.h6.a((NetworkTask) obj);
                return;
        }
    }
}
