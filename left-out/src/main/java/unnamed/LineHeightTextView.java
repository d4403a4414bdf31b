/*
 * Text view that, after a text appearance is applied, also applies the line height that appearance
 * declares, provided the theme check on textAppearanceLineHeightEnabled passes. resolveDimension
 * reads the given attributes in order and returns the first non-negative pixel size. It follows a
 * value through the theme when that value refers to a theme attribute.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.google.android.material.R$attr;
import com.google.android.material.R$styleable;

public final class LineHeightTextView extends BaseTextView {

    public LineHeightTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(@NonNull Context context, int resourceId) {
        super.setTextAppearance(context, resourceId);
        if (ThemeAttributes.resolveBoolean(
                context.getTheme(),
                R$attr.textAppearanceLineHeightEnabled,
                true)) {
            TypedArray ta =
                    context.getTheme()
                            .obtainStyledAttributes(resourceId, R$styleable.MaterialTextAppearance);
            // The platform android:lineHeight is tried before the library's lineHeight, so the
            // platform value wins when both are set.
            int lineHeight =
                    LineHeightTextView.resolveDimension(
                            getContext(),
                            ta,
                            R$styleable.MaterialTextAppearance_android_lineHeight,
                            R$styleable.MaterialTextAppearance_lineHeight);
            ta.recycle();
            // A result of -1 means neither attribute gave a size, so the existing line height is
            // kept.
            if (lineHeight >= 0) {
                this.setLineHeight(lineHeight);
            }
        }
    }

    public static int resolveDimension(
            @NonNull Context context, @NonNull TypedArray attrs, @NonNull int... attributeResIds) {
        // The search starts at -1 and stops at the first non-negative size; an empty attribute
        // list returns -1.
        int dimension = -1;
        for (int i = 0; i < attributeResIds.length && dimension < 0; i++) {
            int attributeResId = attributeResIds[i];
            TypedValue textSizeTypedValue = new TypedValue();
            // A TYPE_ATTRIBUTE value only points at a theme attribute, so the real dimension is
            // read from the current theme using that attribute's ID.
            if (attrs.getValue(attributeResId, textSizeTypedValue)
                    && textSizeTypedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray a =
                        context.getTheme()
                                .obtainStyledAttributes(new int[] {textSizeTypedValue.data});
                dimension = a.getDimensionPixelSize(0, -1);
                a.recycle();
            } else {
                // Otherwise the dimension is read directly, giving -1 when the attribute is not
                // set.
                dimension = attrs.getDimensionPixelSize(attributeResId, -1);
            }
        }
        return dimension;
    }
}
