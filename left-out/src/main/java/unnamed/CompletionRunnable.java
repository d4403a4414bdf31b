/*
 * Runs one of two completion callbacks, chosen by kind, with the stored target and argument. Kind
 * 0 finishes a fragment transition operation with its info, logging first when verbose
 * FragmentManager logging is on; any other kind hands the ad to a mediation callback through a
 * static call.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAd;

public final class CompletionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CompletionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // The local names are crossed: target here holds the argument field, and obj holds the
        // target field.
        Object target = this.argument;
        Object obj = this.target;
        switch (i) {
            case 0:
                androidx.fragment.app.n.c operation = (androidx.fragment.app.n.c) obj;
                androidx.fragment.app.b.g info = (androidx.fragment.app.b.g) target;
                // Level 2 is Log.VERBOSE, so the message string is only built when verbose logging
                // is enabled.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                }
                operation.c(info);
                return;
            default:
                MediationServiceImpl.b.a((MediationServiceImpl.b) obj, (MaxAd) target);
                return;
        }
    }
}
