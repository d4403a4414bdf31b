/*
 * A GLSurfaceView subclass that supplies no video surface or listeners: its getters return null
 * and setUseSensorRotation ignores its argument.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.view.Surface;

import androidx.annotation.Nullable;

public final class VideoSurfaceView extends GLSurfaceView {
    protected VideoSurfaceView() {
        super(null);
    }

    public void setUseSensorRotation(boolean z) {
    }

    @Nullable
    public Surface getVideoSurface() {
        return null;
    }

    public dr7 getVideoFrameMetadataListener() {
        return null;
    }

    public ek0 getCameraMotionListener() {
        return null;
    }

    public void setDefaultStereoMode(int stereoMode) {
        throw null;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        throw null;
    }

}
