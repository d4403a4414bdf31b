/*
 * Runs one of three static calls on the stored target, chosen by the type code given at
 * construction. The target is cast to whatever type each call expects.
 */
package unnamed;

public final class DispatchRunnable5 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable5(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        // Any code other than 0 or 1 goes to the default branch, which casts the target to
        // com.ironsource.z9.
        switch (type) {
            case 0:
                com.applovin.impl.adview.a.k((com.applovin.impl.adview.a) target);
                return;
            case 1:
                yads.n95.b((Function0) target);
                return;
            default:
                com.ironsource.z9.e((com.ironsource.z9) target);
                return;
        }
    }
}
