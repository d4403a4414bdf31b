/*
 * Defers one of three static SDK calls into a Runnable. kind picks the call, and first, second and
 * third are cast to that call's argument types only when run executes. Kind 0 passes a service, an
 * ad and a load listener. Kind 1 passes an init request, a context and an init listener. Any other
 * kind passes a reward listener, an ad and a map.
 */
package unnamed;

import android.content.Context;

import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.ironsource.R9;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;

import java.util.Map;

/**
 * Runnable that performs one of several deferred SDK calls, selected by {@link #kind}.
 */
public final class TaskRunner implements Runnable {
  /**
   * This constructor sets kind 2, which run handles in its default branch. The map is stored in
   * second and the ad in third, the order run reads them.
   */
  public TaskRunner(final AppLovinAdRewardListener file, final AppLovinAd metadata, final Map audio) {
    this.kind = 2;
    this.first = file;

    this.second = audio;
    this.third = metadata;
  }

  public final int kind;

  public final Object first;

  public final Object second;

  public final Object third;

  public TaskRunner(final int kind, final Object first, final Object second,
      final Object third) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public void run() {
    Object arg1 = this.third;
    Object arg0 = this.second;
    Object self = this.first;
    // self, arg0 and arg1 stand for first, second and third. A kind that does not match the stored
    // types makes a cast throw ClassCastException.
    switch (this.kind) {
      case 0:
        AppLovinAdLoadListener listener = (AppLovinAdLoadListener) arg0;
        com.applovin.impl.sdk.AppLovinAdServiceImpl.f((AppLovinAdServiceImpl) self, (AppLovinAd) arg1, listener);
        return;

      case 1:
        R9.c((InitRequest) self, (Context) arg0, (InitListener) arg1);
        return;

      default:
        Map responseHeaders = (Map) arg0;
        com.applovin.impl.x2.g((AppLovinAdRewardListener) self, (AppLovinAd) arg1, (Map) responseHeaders);
        return;
    }
  }
}
