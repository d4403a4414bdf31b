/*
 * Runs one of three deferred callbacks selected by kind, each taking the stored target and two
 * stored arguments cast to the types that branch expects. Kind 0 passes an AppLovin error and load
 * listener to AppLovinAdServiceImpl.b. Kind 1 forwards a DRM session manager error to the
 * registry's event listener. Any other kind calls com.applovin.impl.x2.j with a listener, an ad
 * and an ad view.
 */
package unnamed;

import android.util.Pair;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public final class CallbackRunnable3 implements Runnable {

  public final int kind;
  public final Object nativeDexCacheArray;
  public final Object value;
  public final Object extra;

  public CallbackRunnable3(int kind, Object target, Object value, Object extra) {
    super();
    this.kind = kind;
    this.nativeDexCacheArray = target;
    this.value = value;
    this.extra = extra;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    Object extra = this.extra;
    Object value = this.value;
    Object target = this.nativeDexCacheArray;
    switch (kind) {
        case 0: {
            AppLovinAdServiceImpl.b((AppLovinAdServiceImpl) target, (AppLovinError) value, (AppLovinAdLoadListener) extra);
            return;
        }
        case 1: {
            // The pair supplies the Integer as the first argument and its second element, cast to
            // h.b, as the second, while extra supplies the exception.
            MediaSourceRegistry.ForwardingListener listener = (MediaSourceRegistry.ForwardingListener) target;
            Pair pair = (Pair) value;
            Exception error = (Exception) extra;
            listener.this$0.eventListener.onDrmSessionManagerError((Integer) pair.first,
                (androidx.media3.exoplayer.source.h.b) pair.second, error);
            return;
        }
        default: {
            com.applovin.impl.x2.j((AppLovinAdViewEventListener) target, (AppLovinAd) value, (AppLovinAdView) extra);
            return;
        }
    }
  }
}
