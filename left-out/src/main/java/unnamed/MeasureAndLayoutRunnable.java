/*
 * Runs two steps on the held view object, each inside its own named trace section, then sets its J
 * flag to false.
 */
package unnamed;

import android.os.Trace;

public final class MeasureAndLayoutRunnable implements Runnable {
    public final androidx.compose.ui.platform.d view;

    public MeasureAndLayoutRunnable(androidx.compose.ui.platform.d view) {
        this.view = view;
    }

    @Override
    public final void run() {
        androidx.compose.ui.platform.d composeView = this.view;
        Trace.beginSection("measureAndLayout");
        // The finally blocks keep trace sections balanced if a step throws, and in that case the
        // flag reset at the end is skipped.
        try {
            composeView.f_2.C(true);
            Unit unit = Unit.INSTANCE;

        } finally {
            Trace.endSection();
        }

        Trace.beginSection("checkForSemanticsChanges");
        try {
            composeView.f();
        } finally {
            Trace.endSection();
        }

        composeView.J = false;
    }
}
