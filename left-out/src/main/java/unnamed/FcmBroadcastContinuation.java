/*
 * Continuation that hands a completed task to FcmBroadcastProcessor.c and returns its result;
 * cancel does nothing.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class FcmBroadcastContinuation implements Cancellable, Continuation {
    @Override
    public void cancel() {
    }

    @Override
    public Object then(Task task) {
        return FcmBroadcastProcessor.c(task);
    }
}
