/*
 * Captures an index, a long timeUs and a target at construction, and when run passes the two
 * values to target.b on whichever thread runs it.
 */
package unnamed;

 public final class PositionRunnable implements Runnable {
    public final com.zmaticoo.sdk.video.exo.video.w target;
    public final int index;
    public final long timeUs;

    public PositionRunnable(int index, long timeUs, com.zmaticoo.sdk.video.exo.video.w target) {
        this.target = target;
        this.index = index;
        this.timeUs = timeUs;
    }

    @Override
    public final void run() {
        // read the saved fields into local variables
        int index = this.index;
        long timeUs = this.timeUs;
        target.b(index, timeUs);
    }
}
