/*
 * Runs a no-argument action chosen by kind, and every kind returns Unit. Kind 2 sets
 * DuplicateVideosTask.SYSTEM.value to 1; kinds 0 and 3 or above do nothing before returning.
 */
package unnamed;

import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class SimpleAction implements Supplier {
    public final int kind;

    public SimpleAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                int state = MainActivity.dialogState;
                return Unit.INSTANCE;
            }
            case 2: {
                DuplicateVideosTask.SYSTEM.value = 1L;
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
