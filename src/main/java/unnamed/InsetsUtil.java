/*
 * Holds an API 27 check, evaluated once when the class loads, and a helper that runs a view's
 * system-window inset computation on plain Rects.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public final class InsetsUtil {
    public static boolean reflectionFailed;
    public static Method computeMethod;
    public static final boolean isAtLeastApi27 = Build.VERSION.SDK_INT >= 27;

    public static final class InsetsImpl {
        /**
         * Needs API 29 for WindowInsets.Builder and Insets. rect is both input and output: it ends
         * up with the insets the view passes on to the views beneath it, while rect2 receives the
         * insets the view consumes itself.
         */
        public static void computeSystemInsets(@NonNull View view, @NonNull Rect rect, @NonNull Rect rect2) {
            Insets systemWindowInsets = view.computeSystemWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(rect)).build(), rect2).getSystemWindowInsets();
            rect.set(systemWindowInsets.left, systemWindowInsets.top, systemWindowInsets.right, systemWindowInsets.bottom);
        }
    }
}
