/*
 * Forwards calls from two callback interfaces to one stored target. handle passes the provider to
 * CrashlyticsNativeComponentDeferredProxy.b, and invoke passes its value, cast to yads.t34, to the
 * target's a method. The target must have the type that the called method casts it to.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class NativeComponentHandler implements Deferred.DeferredHandler, yads.r13 {

  public final Object nativeDexCacheArray;

  @Override
  public void handle(Provider provider) {
    CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy)this.nativeDexCacheArray, provider);
  }

  @Override
  public void invoke(Object value) {
    ((yads.ux1)this.nativeDexCacheArray).a((yads.t34)value);
  }

  public NativeComponentHandler(Object target) {
    super();
    this.nativeDexCacheArray = target;
  }
}
