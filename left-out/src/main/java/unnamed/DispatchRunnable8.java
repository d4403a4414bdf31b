/*
 * Defers one of two static calls to whatever thread runs it. Kind 0 passes target and argument to
 * Da.c, and every other kind passes them to s.e in the ironsource controller package.
 */
package unnamed;

import com.ironsource.Aa;
import com.ironsource.Da;

// Runs one of several captured actions, selected by kind
public final class DispatchRunnable8 implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Cast to Aa for kind 0 and to String otherwise. A mismatch throws ClassCastException only
     * when run executes.
     */
    public final Object argument;

    public DispatchRunnable8(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                Da.c((Da) target, (Aa) argument);
                return;
            default:
                com.ironsource.sdk.controller.v.s.e((com.ironsource.sdk.controller.v.s) target, (String) argument);
        }
    }
}
