/*
 * Runnable that defers one of two callbacks, chosen by kind, by passing the two stored objects to
 * a static helper.
 */
package unnamed;

import android.webkit.WebView;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class CallbackRunnable5 implements Runnable {
    public final int kind;
    public final Object second;
    public final Object first;

    public CallbackRunnable5(int kind, Object o, Object o2) {
        this.kind = kind;
        this.second = o;
        this.first = o2;
    }

    @Override
    public final void run() {
        // Kind 0 takes the error branch, and any other value takes the WebView branch, so the
        // stored objects must match those casts.
        switch (this.kind) {
            case 0: {
                com.ironsource.a3.b((com.ironsource.a3) this.second, (IronSourceError) this.first);
                return;
            }
            default: {
                com.applovin.impl.r8.d((com.applovin.impl.r8) this.second, (WebView) this.first);
                return;
            }
        }
    }
}
