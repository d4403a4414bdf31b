/*
 * Wraps the flag value 8 in PackageManager.ComponentInfoFlags, a type that is available from API
 * 33.
 */
package unnamed;

import android.content.pm.PackageManager;

public final class ComponentFlags {
    public static PackageManager.ComponentInfoFlags componentFlags() {
        return PackageManager.ComponentInfoFlags.of(8L);
    }
}
