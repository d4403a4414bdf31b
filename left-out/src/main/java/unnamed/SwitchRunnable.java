/*
 * A Runnable that defers one of four calls, chosen by the type given at construction: three static
 * helpers, for Crashlytics core with a settings provider, an AppMetrica plugin error report and a
 * yads helper, and one instance method. Target and argument are stored as Object and cast only
 * inside run, so a mismatched pair fails when the runnable executes, not when it is built.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import io.appmetrica.analytics.impl.O0;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

public final class SwitchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public SwitchRunnable(int type, Object target, Object argument) {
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
                CrashlyticsCore.j((CrashlyticsCore) owner, (SettingsProvider) payload);
                return;
            }

            case 1: {
                O0.a((O0) owner, (PluginErrorDetails) payload);
                return;
            }

            case 2: {
                yads.sv2.b((yads.sv2) owner, (yads.n8) payload);
                return;
            }

            default: {
                ((yads.uj5) owner).c((yads.zh0) payload);
                return;
            }
        }
    }
}
