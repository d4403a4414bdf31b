/*
 * Supplies a new, unstarted HandlerThread on each get call, named from an ExoPlayer MediaCodec
 * queueing prefix and the stored index.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadSupplier implements ObjectSupplier {

  public final int threadIndex;

  public HandlerThreadSupplier(int threadIndex) {
    this.threadIndex = threadIndex;
  }

  @Override
  public final Object get() {
    String threadName = androidx.media3.exoplayer.mediacodec.a.n(threadIndex, "ExoPlayer:MediaCodecQueueingThread:");
    return new HandlerThread(threadName);
  }
}
