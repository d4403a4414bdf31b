/*
 * Runnable that selects one of three calls by kind, casting the stored target and argument to the
 * types each call needs; kinds 0 and 1 have their own cases and every other value falls to the
 * last.
 */
package unnamed;

import android.content.Context;

import com.ironsource.Da;
import com.unity3d.mediation.LevelPlayAdError;

public final class DispatchRunnable10 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable10(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // A kind that does not match the stored object types fails with ClassCastException at the
        // cast, before any call runs.
        switch (this.kind) {
            case 0:
                Da.i((LevelPlayAdError) this.target, (Da) this.argument);
                return;
            case 1:
                com.applovin.impl.q3.b((com.applovin.impl.q3) this.target, (Context) this.argument);
                return;
            default:
                com.ironsource.sdk.controller.v.s.f((com.ironsource.sdk.controller.v.s) this.target, (String) this.argument);
                return;
        }
    }
}
