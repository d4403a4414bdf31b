/*
 * Forwards an event through the single invoke method shared by both implemented interfaces,
 * choosing the call by kind. Kind 0 passes an event time, an AudioSink.a value and the listener
 * argument to AnalyticsEventDispatch.dispatchAudioTrackEvent. Any other kind passes both stored
 * objects and the argument to yads.si0.a.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioSink;

public final class DispatchingCallback implements ListenerRegistry.ListenerEvent, yads.r13 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchingCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object o) {
        switch (this.kind) {
            case 0:
                AnalyticsEventDispatch.dispatchAudioTrackEvent((MediaAnalyticsListener.EventTime) this.first, (AudioSink.a) this.second, (MediaAnalyticsListener) o);
                return;
            default:
                yads.si0.a((yads.oe) this.first, (yads.lb0) this.second, (yads.qe) o);
        }

    }
}
