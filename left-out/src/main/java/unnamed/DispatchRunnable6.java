/*
 * Runs one of four deferred actions on a captured target, selected by the kind code given at
 * construction; kinds 0 to 2 match explicitly and every other value runs the last action. The
 * target is cast only inside run(), so a mismatched type fails when the runnable executes, not
 * when it is created.
 */
package unnamed;

import com.ironsource.Da;

public final class DispatchRunnable6 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable6(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Da.n((Da) target);
                return;
            case 1:
                com.mbridge.msdk.config.component.common.file.a.l((String) target);
                return;
            case 2:
                ((com.monetization.ads.exo.source.dash.i) target).h();
                return;
            default:
                com.applovin.impl.z1.E((com.applovin.impl.z1) target);
                return;
        }
    }
}
