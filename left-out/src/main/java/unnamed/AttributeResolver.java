/*
 * Resolves colors and drawables from styled attribute arrays, preferring an explicit resource
 * reference loaded through ResourcesCompatHelper or DrawableLoader. It falls back to the array's
 * own getter when the attribute is absent, holds no reference, or the helper returns null. It also
 * reports whether the configured font scale counts as large.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AttributeResolver {
    /**
     * Same lookup as resolveColorStateList, but it reads the raw TypedArray inside the
     * TintTypedArray and falls back to the wrapper's own getColorStateList.
     */
    @Nullable
    public static ColorStateList resolveColorFromWrapper(@NonNull Context context, @NonNull TintTypedArray tintTypedArray, int i) {
        int resourceId;
        ColorStateList colorStateList;
        TypedArray typedArray = tintTypedArray.typedArray;
        // getResourceId returns the default 0 when the value is an inline color rather than a
        // reference, so such values skip the helper and go straight to the fallback getter.
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0 && (colorStateList = ResourcesCompatHelper.getColorStateList(resourceId, context)) != null) {
            return colorStateList;
        }
        return tintTypedArray.getColorStateList(i);
    }

    @Nullable
    public static ColorStateList resolveColorStateList(@NonNull Context context, @NonNull TypedArray typedArray, int i) {
        int resourceId;
        ColorStateList colorStateList;
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0 && (colorStateList = ResourcesCompatHelper.getColorStateList(resourceId, context)) != null) {
            return colorStateList;
        }
        return typedArray.getColorStateList(i);
    }

    @Nullable
    public static Drawable resolveDrawable(@NonNull Context context, @NonNull TypedArray typedArray, int i) {
        int resourceId;
        Drawable drawable;
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0 && (drawable = DrawableLoader.getDrawable(resourceId, context)) != null) {
            return drawable;
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Uses an inclusive threshold: a scale of 1.3 returns true, while 1.15 returns false.
     */
    public static boolean isLargeFontScale(@NonNull Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
