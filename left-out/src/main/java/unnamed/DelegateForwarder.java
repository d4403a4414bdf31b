/*
 * Adapts one stored object to several callback interfaces. Each method casts delegate to the type
 * it needs, so a delegate of any other type makes that method throw ClassCastException.
 */
package unnamed;

import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;

import java.util.Map;

/**
 * Forwards each implemented callback to {@link #delegate}.
 */
public final class DelegateForwarder implements com.google.android.exoplayer2.source.k.a, ResultFunction, FragmentCreator, com.applovin.impl.x4.b {
  public final Object delegate;

  public DelegateForwarder(final Object delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object apply(Object arg0) {
    // arg0 must be an m5. The static helper receives the delegate as its first argument and
    // supplies the result.
    return com.applovin.impl.sdk.ad.b.v((com.applovin.impl.sdk.ad.b) this.delegate, (com.applovin.impl.m5) arg0);
  }

  @Override
  public Object b(androidx.fragment.app.f fm) {
    Map params = (Map) this.delegate;
    // Each call builds a new fragment that carries the delegate map as its parameters; the
    // fragment manager argument is not read.
    DangerousAppsFragment fragment = new DangerousAppsFragment();
    fragment.setParams(params);
    return fragment;
  }

  @Override
  public void a(boolean success, Object result, Object exception) {
    com.applovin.impl.h6.e((com.applovin.impl.h6) this.delegate, success, (com.applovin.impl.t2) result, (Exception) exception);
  }
}
