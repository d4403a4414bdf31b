/*
 * Base callback with empty attach and detach hooks, so subclasses override only the ones they
 * need; owner is a plain public field.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableTarget {
    public CallbackBridge owner;
    
    public void onDrawableAttached(Drawable drawable) {
    }
    public void onDrawableDetached(Drawable drawable) {

    }
}
