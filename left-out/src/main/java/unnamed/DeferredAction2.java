/*
 * Runs one of two deferred actions picked by kind. Kind 0 runs a Runnable and then adjusts a
 * MaterialButton's layout. Any other kind reports a load success, with the String argument, to a
 * MolocoUnityLoadCallback.
 */
package unnamed;

import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;

public final class DeferredAction2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredAction2(int kind, Object target, Object argument) {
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
            case 0: {
                MaterialButton button = (MaterialButton) target;
                Runnable runnable = (Runnable) argument;
                int[] states = MaterialButton.P;
                // The runnable runs before the button's layout fields are read.
                runnable.run();
                LinearLayout.LayoutParams params = button.E;
                // When E holds params they are applied, then E is cleared and B reset, so a second
                // run skips this block.
                if (params != null) {
                    button.setLayoutParams(params);
                    button.E = null;
                    button.B = -2.1474836E09F;
                }
                // Layout is requested whether or not params were applied.
                button.requestLayout();
                return;
            }
            default:
                ((MolocoUnityLoadCallback) target).onAdLoadSuccess((String) argument);
                return;
        }
    }
}
