/*
 * Derives vsync timing from a display's refresh rate and writes it into the fields of the
 * FrameReleaseHelper it was built with.
 */
package unnamed;

import android.view.Display;

public final class DisplayRefreshHelper {
    public final FrameReleaseHelper helper;

    public DisplayRefreshHelper(FrameReleaseHelper frameReleaseHelper) {
        this.helper = frameReleaseHelper;
    }

    public final void updateRefreshRate(Display display) {
        FrameReleaseHelper frameReleaseHelper = this.helper;
        if (display != null) {
            // At 60 Hz, 1e9 / 60 truncates to a duration of 16,666,666 ns.
            frameReleaseHelper.vsyncDurationNs = (long) (1.0E9d / display.getRefreshRate());
            // The offset is 80 percent of the duration in integer math, e.g. 16,666,666 * 80 / 100
            // = 13,333,332 ns.
            frameReleaseHelper.vsyncOffsetNs = (frameReleaseHelper.vsyncDurationNs * 80) / 100;
            return;
        }
        // With no display, both fields get one fixed negative value instead of a derived timing.
        Logs.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        frameReleaseHelper.vsyncDurationNs = -9223372036854775807L;
        frameReleaseHelper.vsyncOffsetNs = -9223372036854775807L;
    }
}
