/*
 * Static wrappers for API 29 calls: wrapping a hardware buffer as a Bitmap with a null color
 * space, and setting a render node's horizontal scale.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;

public final class HardwareBufferHelper {

    public static Bitmap wrapHardwareBuffer(HardwareBuffer hardwareBuffer) {
        return Bitmap.wrapHardwareBuffer(hardwareBuffer, null);
    }

    public static void setScaleX(RenderNode node, float scaleX) {
        node.setScaleX(scaleX);
    }
}
