/*
 * Holds two unrelated functions in one Function1, chosen by kind. Kind 0 tests whether a config
 * entry's key is in a captured HashSet. Any other kind only null-checks its Long argument, then
 * wraps a value read from the captured object in a Duration.
 */
package unnamed;

import java.util.HashSet;

public final class KindedFunction implements Function1 {
    public final int kind;
    public final Object payload;

    public KindedFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        Object target = payload;
        switch (i) {
            case 0:
                HashSet set = (HashSet) target;
                ConfigEntry configEntry = (ConfigEntry) obj;
                // getClass() is called only so that a null entry throws NullPointerException
                // before its key is read.
                configEntry.getClass();
                return set.contains(configEntry.key);
            default:
                com.moloco.sdk.internal.publisher.j1 publisher = (com.moloco.sdk.internal.publisher.j1) target;
                ((Long) obj).getClass();
                long value = publisher.m.a();
                return new Duration(value);
        }
    }
}
