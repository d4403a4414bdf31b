/*
 * Holds a MaterialButton and a Drawable. When run, it sets that drawable as the button's icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class SetIconRunnable implements Runnable {
    public final MaterialButton button;
    public final Drawable icon;

    public SetIconRunnable(MaterialButton button, Drawable icon) {
        this.button = button;
        this.icon = icon;
    }

    @Override
    public final void run() {
        int[] stateSet = MaterialButton.P;
        // MaterialButton is a View, so the thread that runs this must be the UI thread.
        button.setIcon(this.icon);
    }
}
