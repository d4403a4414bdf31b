/*
 * Wraps a TypedArray of styled attributes together with its Context, so colors, drawables and
 * fonts given as resource references load through helper loaders, falling back to the TypedArray's
 * own getters. Create it with obtain or the constructor, read values, then call recycle once; the
 * wrapped array must not be read after that.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

public final class TintTypedArray {
    public final Context context;
    public TypedValue typedValue;
    public final TypedArray wrapped;

    public TintTypedArray(Context context, TypedArray typedArray) {
        this.context = context;
        this.wrapped = typedArray;
    }

    /**
     * Argument order differs from Context.obtainStyledAttributes, which takes the attribute set,
     * attrs, defStyleAttr and defStyleRes.
     */
    public static TintTypedArray obtain(int defStyleAttr, int defStyleRes, Context context, AttributeSet attributeSet, int[] attrs) {
        return new TintTypedArray(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes));
    }

    public final ColorStateList getColorStateList(int index) {
        int resourceId;
        TypedArray typedArray = this.wrapped;
        // A resource reference is resolved through ResourcesCompatHelper. An absent value, an
        // inline color with no resource id, or a null result falls back to the TypedArray.
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            ColorStateList colorStateList = ResourcesCompatHelper.getColorStateList(resourceId, this.context);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return typedArray.getColorStateList(index);
    }

    public final Drawable getDrawable(int index) {
        int resourceId;
        TypedArray typedArray = this.wrapped;
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            return DrawableLoader.getDrawable(resourceId, this.context);
        }
        return typedArray.getDrawable(index);
    }

    public final Drawable getDrawableIfKnown(int index) {
        int resourceId;
        Drawable drawable;
        TypedArray typedArray = this.wrapped;
        // Unlike getDrawable, there is no fallback: a missing attribute or one without a resource
        // id gives null. The lookup holds the ResourceCache instance's lock.
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            ResourceCache instance = ResourceCache.getInstance();
            Context context = this.context;
            synchronized (instance) {
                drawable = instance.resourceManager.getDrawable(context, resourceId, true);
            }
            return drawable;
        }
        return null;
    }

    @Nullable
    public final Typeface getFont(int index, int style, @Nullable FontCompat.FontCallback fontCallback) {
        int resourceId = this.wrapped.getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        }
        // The TypedValue is created once and reused by later calls on this object.
        if (this.typedValue == null) {
            this.typedValue = new TypedValue();
        }
        ThreadLocal<TypedValue> tempTypedValue = FontLoader.tempTypedValue;
        // A restricted context gets null instead of a font.
        if (this.context.isRestricted()) {
            return null;
        }
        return FontLoader.load(this.context, resourceId, this.typedValue, style, fontCallback, true, false);
    }

    public final void recycle() {
        this.wrapped.recycle();
    }
}
