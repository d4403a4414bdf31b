/*
 * Runs one of three fixed calls on a stored target, chosen by opcode. The target must be of the
 * type that branch casts to, or run throws ClassCastException.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    public ActionRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                ((io.appmetrica.analytics.impl.e) target).a();
                return;
            case 1:
                com.applovin.impl.j0.k(
                        (com.applovin.impl.j0) target
                );
                return;
            // Every opcode other than 0 and 1, negatives included, lands here.
            default:
                ((com.zmaticoo.sdk.flow.components.video.template.hybrid.w) target).g();
        }
    }
}
