/*
 * Passes two captured objects to one of two static calls when run, chosen by kind. Kind 0 passes
 * an error object and a second object, and any other kind passes an AudioTrack and a second
 * object.
 */
package unnamed;

import android.media.AudioTrack;

import com.ironsource.D9;
import com.ironsource.mediationsdk.logger.IronSourceError;

public final class KindedRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The arguments are stored untyped and run casts them according to kind, so a pair that does
     * not match its kind throws ClassCastException only when run is called.
     */
    public KindedRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                D9.c((IronSourceError) first, (D9) second);
                return;
            default:
                com.zmaticoo.sdk.video.exo.audio.t0.a((AudioTrack) first, (com.zmaticoo.sdk.video.exo.util.f) second);
                return;
        }
    }
}
