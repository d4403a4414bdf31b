/*
 * Handles a result by removing its key from the shared RequestRegistry.pending map and setting its
 * own done flag; the result value itself is never read.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CompletionCallback implements ResultListener {
    public final String key;
    public final AtomicBoolean done;

    public CompletionCallback(String str, AtomicBoolean atomicBoolean) {
        this.key = str;
        this.done = atomicBoolean;
    }

    @Override
    public final void onResult(Object result) {
        HashMap pending = RequestRegistry.pending;
        pending.remove(this.key);
        this.done.set(true);
        // The last outstanding request marks the whole batch as finished.
        if (pending.size() == 0) {
            RequestRegistry.setCompleted(true);
        }
    }
}
