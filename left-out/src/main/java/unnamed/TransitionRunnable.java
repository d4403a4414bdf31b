/*
 * A deferred task that, when run, reads c_3 from two n.c objects. It passes both fragments, with
 * the operation's o and n_2, to TransitionHelper.notifySharedElements. These values are read at
 * run time, not at construction.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class TransitionRunnable implements Runnable {
    public final androidx.fragment.app.b.g operation;
    public final androidx.fragment.app.n.c firstTransition;
    public final androidx.fragment.app.n.c secondTransition;

    public TransitionRunnable(androidx.fragment.app.n.c firstTransition, androidx.fragment.app.n.c secondTransition, androidx.fragment.app.b.g operation) {
        this.firstTransition = firstTransition;
        this.secondTransition = secondTransition;
        this.operation = operation;
    }

    @Override
    public final void run() {
        Fragment firstFragment = this.firstTransition.c_3;
        Fragment secondFragment = this.secondTransition.c_3;
        androidx.fragment.app.b.g operation = this.operation;
        TransitionHelper.notifySharedElements(firstFragment, secondFragment, operation.o, operation.n_2);
    }
}
