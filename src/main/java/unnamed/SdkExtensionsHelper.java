package unnamed;

import android.os.ext.SdkExtensions;

/**
 * Returns the SdkExtensions version reported for extension code 1000000.
 */
public final class SdkExtensionsHelper {
    public static final int getExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
