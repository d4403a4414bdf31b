/*
 * Static, process-wide slots for a cached Method and a lookup-failure flag, plus one shared lock
 * object.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static Method cachedMethod;
    public static boolean lookupFailed;
    public static final Object lock;

    static {
        lock = new Object();
    }
}
