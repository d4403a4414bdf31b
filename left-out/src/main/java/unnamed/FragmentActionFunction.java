/*
 * Callback that sends its single argument to one of four actions by kind: result handling for two
 * fragments, applying a text to a property receiver, or a bitmap helper. Every branch except the
 * last returns Unit.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.trusted.TrustedFragment;

public final class FragmentActionFunction implements Function1 {
    public final int kind;
    public final Object target;

    public FragmentActionFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object2) {
        switch (this.kind) {
            case 0: {
                DangerousAppsFragment fragment = (DangerousAppsFragment) this.target;
                // A false result does nothing here, and a null one throws when unboxed.
                if ((Boolean) object2) {
                    fragment.setupAdapter();
                    fragment.showAdIfReady();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ((TrustedFragment) this.target).onResult((Boolean) object2);
                return Unit.INSTANCE;
            }
            case 2: {
                String text = (String) this.target;
                PropertyReceiver receiver = (PropertyReceiver) object2;
                // The same text reaches the receiver twice, primary first.
                PropertyReceivers.applyPrimary(receiver, text);
                PropertyReceivers.applySecondary(receiver, text);
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 0 to 2 lands here.
                return yads.n61.a((yads.a71) this.target, (Bitmap) object2);
            }
        }
    }
}
