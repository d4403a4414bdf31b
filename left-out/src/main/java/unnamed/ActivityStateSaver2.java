/*
 * Acts as a state provider for a FragmentActivity: saving state loops on a static check over
 * activity.d() until it returns false, then sends ON_STOP through d_3 and returns a Bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public final class ActivityStateSaver2 implements StateRegistry.StateProvider {

  public final FragmentActivity activity;

  public ActivityStateSaver2(FragmentActivity activity) {
    this.activity = activity;
  }


  @Override
  public final Bundle saveState() {
    int ignored = FragmentActivity.h;
    // Repeat until no further change is reported
    while (FragmentActivity.e(activity.d())) {
    }
    activity.d_3.handleLifecycleEvent(AppLifecycle.Event.ON_STOP);
    // The returned bundle is always empty, so nothing is restored from it later.
    return new Bundle();
  }
}
