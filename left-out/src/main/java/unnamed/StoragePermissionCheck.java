/*
 * Function1 that picks its check by kind. Kind 0 reports, as a Boolean, whether the app may use
 * shared storage. Any other kind returns o51.g of the value.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

public final class StoragePermissionCheck implements Function1 {
    public final int kind;

    public StoragePermissionCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                Context context = (Activity) value;
                Context applicationContext = context.getApplicationContext();
                boolean externalStorageManager;
                // From API 30 the all-files-access grant alone decides. Older versions need both
                // the READ and WRITE external storage permissions.
                if (Build.VERSION.SDK_INT >= 30) {
                    externalStorageManager = Environment.isExternalStorageManager();
                } else {
                    int readResult = PermissionUtils.checkSelfPermission(applicationContext, "android.permission.READ_EXTERNAL_STORAGE");
                    int writeResult = PermissionUtils.checkSelfPermission(applicationContext, "android.permission.WRITE_EXTERNAL_STORAGE");
                    // 0 is PackageManager.PERMISSION_GRANTED, so both must be granted; a single
                    // denial yields false.
                    externalStorageManager = readResult == 0 && writeResult == 0;
                }
                // The boolean is boxed into a Boolean to serve as the Object result.
                return externalStorageManager;
            }
            default:
                return yads.o51.g(value);
        }
    }
}
