/*
 * Wraps runtime permission requests and rationale checks so that POST_NOTIFICATIONS is filtered
 * out of requests below API 33 and reported there as needing no rationale. Other permissions go
 * straight to the activity, except on API 31, where a reflective PackageManager lookup is tried
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

public final class PermissionHelper extends ResourcesCompatHelper {

    public static void requestPermissionsSafely(Activity activity, String[] permissionRequestArray, int requestCode) {
        HashSet notificationPermissionIndices = new HashSet();
        // A null or empty entry anywhere aborts the whole request after reporting through
        // Assertions.fail, even if the earlier entries were valid.
        for(int i1 = 0; i1 < permissionRequestArray.length; i1++) {
            if(TextUtils.isEmpty(permissionRequestArray[i1])) {
                Assertions.fail(TypedCallbackAdapter.appendBoth(new StringBuilder("Permission request for permissions "),
                        Arrays.toString(permissionRequestArray), " must not contain null or empty values"));
                return;
            }
            // POST_NOTIFICATIONS does not exist before API 33, so it is left out of the request
            if(Build.VERSION.SDK_INT < 33 && TextUtils.equals(permissionRequestArray[i1], "android.permission.POST_NOTIFICATIONS")) {
                notificationPermissionIndices.add(i1);
            }
        }

        // Indices are collected, so every copy of POST_NOTIFICATIONS is removed. For example,
        // CAMERA plus POST_NOTIFICATIONS on API 30 gives a one-element array holding CAMERA.
        int removedPermissions = notificationPermissionIndices.size();
        String[] permissionArray = removedPermissions > 0 ? new String[permissionRequestArray.length - removedPermissions] : permissionRequestArray;
        if(removedPermissions > 0) {
            // If every entry was removed, requestPermissions is never called, so no permission
            // result arrives for this request code.
            if(removedPermissions == permissionRequestArray.length) {
                return;
            }
            // i3 advances only for kept entries, which keeps the remaining permissions in their
            // original order.
            for(int i2 = 0, i3 = 0; i2 < permissionRequestArray.length; i2++) {
                if(!notificationPermissionIndices.contains(i2)) {
                    permissionArray[i3] = permissionRequestArray[i2];
                    ++i3;
                }
            }
        }
        if(activity instanceof PermissionRationaleCallback) {
            PermissionRationaleCallback callback = (PermissionRationaleCallback)activity;
        }
        activity.requestPermissions(permissionArray, requestCode);
    }

    public static boolean needsRationale(Activity activity, String permission) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if(sdkVersion < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return false;
        }

        // API 32 and above, and every level below 31, ask the activity directly.
        if(sdkVersion >= 32) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }

        if(sdkVersion == 31) {
            try {
                PackageManager packageManager = activity.getApplication().getPackageManager();
                Class[] params = {String.class};

                // On API 31 the rationale is looked up on the application's PackageManager by
                // reflection; any reflective failure falls back to the activity's own check.
                Method method = PackageManager.class.getMethod("shouldShowRequestPermissionRationale", params);
                Object result = method.invoke(packageManager, permission);
                return (Boolean)result;
            } catch(NoSuchMethodException
                    | InvocationTargetException
                    | IllegalAccessException ignored) {
                return activity.shouldShowRequestPermissionRationale(permission);
            }
        }

        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public interface PermissionRationaleCallback {
    }
}
