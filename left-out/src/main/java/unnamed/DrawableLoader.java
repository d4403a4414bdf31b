/*
 * Looks up a drawable resource through the ResourceDrawableManager singleton.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DrawableLoader implements DrawableSource {
    @Nullable
    public static Drawable getDrawable(int resId, @NonNull Context context) {
        // The result is whatever the manager returns, so callers must handle null.
        return ResourceDrawableManager.getInstance().getDrawable(resId, context);
    }
}
