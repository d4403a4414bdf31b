/*
 * Holds state only: a listener HashMap, a CompactMap created with 0 that is named lock, and a busy
 * flag that starts false. Callback declares onDone.
 */
package unnamed;

import java.util.HashMap;

public final class PendingRequests {
    public final HashMap listeners;
    public final CompactMap lock;
    public boolean busy;

    public PendingRequests() {
        this.lock = new CompactMap(0);
        this.busy = false;
        this.listeners = new HashMap();
    }

    /**
     * A single method, so a lambda can implement it.
     */
    public static interface Callback {
        void onDone();
    }
}
