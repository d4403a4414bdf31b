/*
 * Captures one audio underrun's buffer size, buffer duration in milliseconds and time since the
 * last feed, and when run forwards all three unchanged to onAudioUnderrun on a listener reached
 * through the dispatcher.
 */
package unnamed;

public final class AudioUnderrunTask implements Runnable {
    public final AudioEventDispatcher dispatcher;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedSinceLastFeedMs;

    public AudioUnderrunTask(AudioEventDispatcher dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        this.dispatcher = dispatcher;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
    }

    @Override
    public final void run() {
        // The listener is read from the dispatcher at run time, not when the task is built.
        com.google.android.exoplayer2.j.b listener = dispatcher.listener;
        int sdkInt = SubtitleUtil.SDK_INT;
        listener.this$0.r.onAudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

}
