/*
 * Receives MediaCodec frame-rendered callbacks and forwards them to a video renderer through its
 * frame listener. Below SDK 30 the frame time is posted to the listener's handler; from 30 on it
 * is handled at once on the calling thread, and only while this listener is still the renderer's
 * current one.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.ExoPlaybackException;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final CodecVideoRenderer.FrameListener callback;

    /**
     * The codec adapter argument is not kept; only the listener is stored.
     */
    public FrameRenderedListener(com.google.android.exoplayer2.mediacodec.a codecAdapter, CodecVideoRenderer.FrameListener listener) {
        this.callback = listener;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long j, long j2) {
        CodecVideoRenderer.FrameListener listener = this.callback;
        Handler handler = listener.handler;
        if (Platform.SDK_INT < 30) {
            // the frame time is split into two ints and handled on the handler's thread
            handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (j >> 32), (int) j));
            return;
        }
        CodecVideoRenderer renderer = listener.outer;
        // Callbacks through a listener that has since been replaced are ignored, so they cannot
        // update the renderer.
        if (listener == renderer.frameListener) {
            // Long.MAX_VALUE marks end of stream rather than a frame time and only sets the flag.
            if (j == Long.MAX_VALUE) {
                renderer.endOfStream = true;
                return;
            }
            // The steps run in this order; a playback exception stops the rest and is kept as
            // pendingError instead of leaving the codec callback.
            try {
                renderer.updateFrameTime(j);
                renderer.beforeFrameRendered();
                renderer.counters.renderedFrames++;
                renderer.afterFrameRendered();
                renderer.onFrameProcessed(j);
            } catch (ExoPlaybackException e) {
                renderer.pendingError = e;
            }
        }
    }
}
