package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionUtils {

    // Extension version for SDK level 34
    public static int getExtensionVersion() {
        // SdkExtensions exists only from API level 30, so older platforms cannot run this.
        return SdkExtensions.getExtensionVersion(34);
    }
}
