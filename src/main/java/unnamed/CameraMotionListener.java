/*
 * Callback that receives a timestamped rotation array, with a separate reset call.
 */
package unnamed;

public interface CameraMotionListener {
    void onCameraMotion(long timeUs, float[] rotation);

    void reset();
}
