/*
 * A contract for reading and setting a compound button's tint list and setting its tint mode.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface CompoundButtonTint {
    ColorStateList getSupportButtonTintList();

    void setSupportButtonTintList(ColorStateList tintList);

    void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
