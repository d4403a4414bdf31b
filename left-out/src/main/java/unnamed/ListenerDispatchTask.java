/*
 * Runnable that carries a target and a payload and, when run, makes one dispatch chosen by kind.
 * Kind 0, kind 2 and all other kinds hand the cast target and payload to static helpers. Kind 1
 * unpacks an Android Pair and reports a released DRM session to the registry's event listener. The
 * constructor arguments must match the kind, or the casts in run throw ClassCastException.
 */
package unnamed;

import android.util.Pair;

import com.applovin.sdk.AppLovinPostbackListener;
import com.ironsource.Da;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

public final class ListenerDispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ListenerDispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                Da.p((Da) target, (LevelPlayImpressionDataListener) payload);
                return;
            case 1:
                {
                    MediaSourceRegistry.ForwardingEventListener holder = (MediaSourceRegistry.ForwardingEventListener) target;
                    Pair pair = (Pair) payload;
                    // The registry is reached through this$0, so the listener used is the one the
                    // registry holds when the task runs, not when it was built.
                    holder.this$0.eventListener.onDrmSessionReleased((Integer) pair.first,
                            (androidx.media3.exoplayer.source.h.b) pair.second);
                    return;
                }
            case 2:
                com.ironsource.sdk.controller.v.s.g((com.ironsource.sdk.controller.v.s) target, (String) payload);
                return;
            default:
                com.applovin.impl.x2.B((AppLovinPostbackListener) target, (String) payload);
                return;
        }
    }
}
