/*
 * Delivers a first-rendered-frame event to the player: analytics always receives the output and
 * frame time, while listeners get event 26 only when that output is still the player's video
 * output.
 */
package unnamed;

public final class RenderedFirstFrameRunnable implements Runnable {
    public final VideoEventDispatcher owner;
    public final Object surface;
    public final long frameTime;

    public RenderedFirstFrameRunnable(VideoEventDispatcher dispatcher, Object obj, long j) {
        this.owner = dispatcher;
        this.surface = obj;
        this.frameTime = j;
    }

    @Override
    public final void run() {
        PlayerImpl.ComponentListener listener = this.owner.listener;
        Object obj = this.surface;
        long j = this.frameTime;
        int i = Build2.SDK_INT;
        PlayerImpl player = listener.outer;
        player.analytics.onRenderedFirstFrame(obj, j);
        // Identity comparison, so an event for an output the player has since replaced stops after
        // analytics.
        if (player.videoOutput == obj) {
            player.listeners.sendEvent(26, new ListenerEvent(1));
        }
    }
}
