/*
 * Runs one of four forwarding calls chosen by kind, casting the target to the type that kind
 * expects, so a mismatched target fails with ClassCastException when run, not when built. Kind 3
 * and any value above 2 or below 0 reach the yads.z94 call.
 */
package unnamed;

public final class DispatchingRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Takes the target before the kind, the reverse of the field order.
     */
    public DispatchingRunnable3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.applovin.impl.adview.a.l((com.applovin.impl.adview.a) target);
                break;
            case 1:
                ((com.zmaticoo.sdk.video.exo.source.d0) target).j();
                break;
            case 2:
                com.applovin.impl.l6.p((com.applovin.impl.l6) target);
                break;
            default:
                yads.z94.a((yads.z94) target);
                break;
        }
    }
}
