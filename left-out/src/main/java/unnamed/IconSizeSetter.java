/*
 * Captures a MaterialButton and an icon size so that the size can be applied later, whenever this
 * Runnable is run.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;

public final class IconSizeSetter implements Runnable {
    public final MaterialButton button;
    public final int iconSize;

    public IconSizeSetter(MaterialButton button, int iconSize) {
        this.button = button;
        this.iconSize = iconSize;
    }

    @Override
    public final void run() {
        int[] states = MaterialButton.P;
        button.setIconSize(iconSize);
    }
}
