/*
 * Mapping function that formats a map entry as its key, a separator and its value for kind 0, and
 * hands any other kind to a static helper.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public final class EntryToStringFunction implements Function1 {
    public final int kind;

    public EntryToStringFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                Map.Entry entry = (Map.Entry) object;
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                StringBuilder builder = StringBuilders.of(key, " : ");
                // Only Object[] values are expanded, so {a, b} prints as [a, b]. Primitive arrays
                // keep their default form.
                if (value instanceof Object[]) {
                    value = Arrays.toString((Object[]) value);
                }
                return builder.append(value).toString();
            }
            default: {
                return yads.no1.a(object);
            }
        }
    }
}
