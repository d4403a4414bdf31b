/*
 * Static helpers. A permission check that, after a runtime grant, also checks the permission's app
 * op. A factory for Transition types. An update that stores the summed elevation of a view's
 * ancestors on its drawable. Readers of system properties that check ranges. Each method stands
 * alone, and no state is shared between them.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 *
 * Class for miscellaneous utils functions.
 */
public final class MiscUtils implements Utility {

    /**
     *
     * Internal method for checking permissions.
     */
    @SuppressWarnings("deprecation")
    public static int checkPermissionOp(Context ctx, String permissionName) {
        // The PID and UID of this process are used for the runtime permission check and for the
        // app-op checks below.
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = ctx.getPackageName();

        // A runtime denial returns at once, and app ops are not consulted.
        if (ctx.checkPermission(permissionName, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        else {
            String op = AppOpsManager.permissionToOp(permissionName);
            if (op == null) {
                /* Permissions without associated operation codes are always allowed */
                return PackageManager.PERMISSION_GRANTED;
            }

            // With no package name on the context, the first package for this UID is used. A UID
            // with no packages is treated as denied.
            if (packageName == null) {
                String[] packageNames = ctx.getPackageManager().getPackagesForUid(myUid);
                if (packageNames == null || packageNames.length <= 0) {
                    return PackageManager.PERMISSION_DENIED;
                }
                packageName = packageNames[0];
            }

            // currentUid always equals myUid, so the branch depends on the package only. It is
            // taken when the context has its own package name, and falls to the proxy note when
            // the name came from the UID lookup.
            int currentUid = android.os.Process.myUid();
            String currentPackage = ctx.getPackageName();
            int mode;
            if (currentUid == myUid && Objects.equals(currentPackage, packageName)) {
                // From Android Q, the op is checked for the calling UID. Only if that is allowed
                // is it checked again for this UID under the package from AppOpsHelper. A missing
                // AppOpsManager counts as MODE_IGNORED.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppOpsManager appOpsManager = ctx.getSystemService(AppOpsManager.class);
                    int callingUid = Binder.getCallingUid();
                    if (appOpsManager == null) {
                        mode = AppOpsManager.MODE_IGNORED;
                    } else {
                        mode = appOpsManager.checkOpNoThrow(op, callingUid, packageName);
                    }
                    if (mode == AppOpsManager.MODE_ALLOWED) {
                        String owner = AppOpsHelper.getOpPackageName(ctx);
                        mode = appOpsManager != null
                            ? appOpsManager.checkOpNoThrow(op, myUid, owner)
                            : AppOpsManager.MODE_IGNORED;
                    }
                }
                else {
                    // Below Q, noteProxyOpNoThrow notes the op for packageName instead of only
                    // checking it.
                    AppOpsManager appOpsManager = ctx.getSystemService(AppOpsManager.class);
                    mode = appOpsManager.noteProxyOpNoThrow(op, packageName);
                }
            }
            else {
                AppOpsManager appOpsManager = ctx.getSystemService(AppOpsManager.class);
                mode = appOpsManager.noteProxyOpNoThrow(op, packageName);
            }

            // Only MODE_ALLOWED returns PERMISSION_GRANTED (0). Every other mode returns -2, which
            // differs from PERMISSION_DENIED (-1), so callers can tell an app-op refusal from a
            // runtime denial.
            return (mode == AppOpsManager.MODE_ALLOWED)
                ? PackageManager.PERMISSION_GRANTED
                : -2;
        }
    }

    /**
     *
     * Creates the transition for the given type.
     */
    @NonNull
    public static Transition createTransition(int type) {

        // Type 1 gives ArcTranslation. Type 0 and every other value give DefaultTransition.
        switch (type) {
            case 0:
                return new DefaultTransition();
            case 1:
                return new ArcTranslation();
        }

        return new DefaultTransition();
    }

    /**
     *
     * Sets the parent elevation of {@code drawableState} to the sum of the elevations of
     * {@code shadowView}'s ancestors in the view hierarchy.
     *
     * @param shadowView The view whose ancestors are summed up.
     * @param drawableState The {@code ElevatedShapeDrawable} responsible for updating {@code shadowView}'s elevation.
     */
    public static void updateElevation(@NonNull View shadowView, @NonNull ElevatedShapeDrawable drawableState) {
        ElevationOverlay shadowCreator = drawableState.state.overlay;
        // With no overlay, or an overlay that is off, parentElevation is left as it was.
        if (shadowCreator == null || !shadowCreator.enabled) {
            return;
        }

        float ancestorElevationSum = 0;
        // Climbs while the parent is a View, and stops at the first parent that is not, such as
        // the root or null. Parents at 2 and 4 sum to 6.
        for (ViewParent parent = shadowView.getParent();
             parent instanceof View;
             parent = parent.getParent()) {
            ancestorElevationSum += ((View) parent).getElevation();
        }
        // updateZ runs only when the sum changes, so repeat calls with the same hierarchy do no
        // work.
        if (drawableState.state.parentElevation != ancestorElevationSum) {
            drawableState.state.parentElevation = ancestorElevationSum;
            drawableState.updateZ();
        }
    }

    /**
     * Returns defValue when the property is unset or unreadable. Otherwise it parses the value as
     * a long and returns it if it lies in the inclusive range. Out of range or unparsable, it
     * throws IllegalStateException.
     */
    public static final long readLongProperty(final long defValue, final long minValue, final long maxValue, @NotNull String name) {
        String value = null;
        int processors = SystemProps.processorCount;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
            // A SecurityException counts as an unset property, so the default is returned.
            value = null;
        }
        if (value == null) {
            return defValue;
        } else {
            Long v = NumberParsing.toLongOrNull(value);
            if (v != null) {
                long value2 = v;
                // Both bounds are inclusive. With min 1 and max 10, "10" is returned and "12"
                // throws.
                if (minValue <= value2 && value2 <= maxValue) {
                    return value2;
                } else {
                    StringBuilder var8 = (new StringBuilder("System property '")).append(name).append("' should be in range ").append(minValue);
                    TrackerBuilder.appendFields(var8, "..", maxValue, ", but is '");
                    String message = var8.append(value2).append('\'').toString();
                    throw new IllegalStateException(message.toString());
                }
            } else {
                // Text that is not a whole number, such as "abc" or "1.5", comes here.
                String message = ("System property '" + name + "' has unrecognized value '" + value + "'");
                throw new IllegalStateException(message.toString());
            }
        }
    }

    /**
     * The minimum is always 1. Bit 8 of lockMode raises the maximum from 2097150 to
     * Integer.MAX_VALUE: lockMode 8 allows 2147483647, lockMode 0 allows 2097150. Because the
     * maximum never exceeds Integer.MAX_VALUE, the cast to int loses nothing.
     */
    public static int readIntProperty(int defValue, int lockMode, String name) {
        byte minValue = 1;
        long maxValue = ((lockMode & 8) != 0) ? Integer.MAX_VALUE : 2097150;
        return (int)readLongProperty(defValue, minValue, maxValue, name);
    }
}
