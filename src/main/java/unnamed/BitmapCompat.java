/*
 * Version check and helper for turning a Picture into a Bitmap; check SUPPORTS_PICTURE, true on
 * API 28 and later, before calling Api28.toBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Build;

public final class BitmapCompat {
    public static final boolean SUPPORTS_PICTURE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

    // Bitmap.createBitmap(Picture) is only available from API 28
    public static final class Api28 {
        public static Bitmap toBitmap(Picture picture) {
            return Bitmap.createBitmap(picture);
        }
    }
}
