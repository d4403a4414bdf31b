/*
 * On execute, passes every name-to-integer entry of the shared map to the service's yr0 storage
 * through o, tagged INVALID_PAYLOD, and then returns null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PendingEntryWriter implements c07.a {
    public final ln7 service;
    public final HashMap entries;

    public PendingEntryWriter(ln7 service, HashMap entries) {
        this.service = service;
        this.entries = entries;
    }

    @Override
    public final Object execute() {
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            yr0 storage = service.i;
            // Each value must be an Integer and is widened to long for the call. A non-Integer
            // value fails with ClassCastException partway through the loop.
            long value = ((Integer) entry.getValue()).intValue();
            String key = (String) entry.getKey();
            storage.o(value, l44.a.INVALID_PAYLOD, key);
        }
        return null;
    }
}
