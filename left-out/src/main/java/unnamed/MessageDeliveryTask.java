/*
 * Runnable that delivers one pending player message to its target from another thread and then
 * marks it processed. The message object's lock is used only to wait for any current holder before
 * delivery starts.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;

public final class MessageDeliveryTask implements Runnable {
    public final PendingMessage message;

    public MessageDeliveryTask(InternalPlayer player, PendingMessage message) {
        this.message = message;
    }

    @Override
    public final void run() {
        PendingMessage message = this.message;
        try {
            // only waits for any thread currently holding the message lock
            synchronized (message) {
            }
            try {
                message.target.handleMessage(message.type, message.payload);
            } finally {
                // Runs even if the handler throws, so the message is marked processed with true
                // whenever delivery was attempted.
                message.markAsProcessed(true);
            }
        } catch (ExoPlaybackException e) {
            // A playback exception is logged under this tag and passed to RuntimeErrors.wrap
            // instead of propagating out of run.
            LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
            RuntimeErrors.wrap(e);
        }
    }
}
