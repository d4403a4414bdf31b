/*
 * Looks up the PackageInfo of the system package named android with the given flags; the
 * PackageInfoFlags overload exists from API 33, and NameNotFoundException passes to the caller.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageInfoHelper {
  public static PackageInfo getAndroidPackageInfo(
      PackageManager packageManager, PackageManager.PackageInfoFlags packageInfoFlags)
      throws PackageManager.NameNotFoundException {
    return packageManager.getPackageInfo("android", packageInfoFlags);
  }
}
