/*
 * Stores an instance under its key, replacing any earlier instance, and removes that key from the
 * pending list; a null instance throws before either change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class PendingRegistry {
    public final HashMap instances;
    public final ArrayList pending;

    public PendingRegistry() {
        this.instances = new HashMap();
        this.pending = new ArrayList();
    }

    public final void register(Object instance, String key) {
        instance.getClass();
        this.instances.put(key, instance);
        this.pending.remove(key);
    }
}
