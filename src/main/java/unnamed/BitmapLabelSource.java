/*
 * Exposes a bitmap together with a text label for whatever displays them.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapLabelSource {

    Bitmap getBitmap();

    String getLabel();
}
