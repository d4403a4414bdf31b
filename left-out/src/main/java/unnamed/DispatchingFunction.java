/*
 * Packs three unrelated one-argument callbacks into one Function1, choosing among them by the type
 * code given at construction, with target holding the object that case needs. Type 0 tests whether
 * an AppInfo has the same key as the captured one. Type 1 writes a count into a JunkFragment's
 * found-items label, but only while the fragment has a binding, a view and a view lifecycle that
 * is not destroyed. It logs and sends an analytics event for each skipped or failed update. Any
 * other type forwards the NativeAd and the captured target to g0.a.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.R$string;
import com.vungle.ads.NativeAd;

public final class DispatchingFunction implements Function1 {
    public final int type;
    public final Object target;

    public DispatchingFunction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The type code is fixed per instance; values other than 0 and 1 all take the default
        // branch.
        switch (this.type) {
            case 0:
                AppInfo lastInfo = (AppInfo) this.target;
                AppInfo appInfo = (AppInfo) obj;
                // The result is true when the argument's key equals the captured AppInfo's key, as
                // judged by Intrinsics.areEqual.
                return Boolean.valueOf(Intrinsics.areEqual(appInfo.key, lastInfo.key));
            case 1:
                JunkFragment junkFragment = (JunkFragment) this.target;
                Integer num = (Integer) obj;
                // A fragment whose view is already destroyed is left alone, with no log or event.
                if (junkFragment.isViewDestroyed()) {
                    return Unit.INSTANCE;
                }
                JunkBinding binding = null;
                // Reading the binding is guarded. A throw is logged and sent as
                // binding_getter_error with the message, exception type and stack trace, and the
                // update then proceeds as if there were no binding.
                try {
                    binding = junkFragment.binding;
                } catch (Exception e) {
                    ErrorLog.log(JunkFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    String message = e.getMessage();
                    Analytics.companion.getInstance().logEvent("binding_getter_error", MapUtils.mapOf(new ValuePair<>("fragment", JunkFragment.class.getSimpleName()), new ValuePair<>("error", message == null ? "unknown" : message), new ValuePair<>("error_type", e.getClass().getSimpleName()), new ValuePair<>("stackTrace", Log.getStackTraceString(e))));
                    binding = null;
                }
                boolean viewPresent = junkFragment.getView() != null;
                if (binding != null && viewPresent) {
                    Lifecycle.State currentState = null;
                    // Any failure while reading the view lifecycle leaves currentState null, which
                    // sends control to the skipped branch below.
                    try {
                        currentState = junkFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception unused) {
                    }
                    // Text is set only for a known state other than DESTROYED. The label becomes
                    // the found string, ": ", the count, a space and the items string.
                    if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                        try {
                            // Exceptions while setting the text are caught and sent as
                            // binding_block_error instead of propagating to the caller.
                            binding.foundText.setText(junkFragment.getString(R$string.found) + ": " + num + " " + junkFragment.getString(R$string.items));
                        } catch (Exception e2) {
                            ErrorLog.log(JunkFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                            String message2 = e2.getMessage();
                            Analytics.companion.getInstance().logEvent("binding_block_error", MapUtils.mapOf(new ValuePair<>("fragment", JunkFragment.class.getSimpleName()), new ValuePair<>("error", message2 == null ? "unknown" : message2), new ValuePair<>("error_type", e2.getClass().getSimpleName()), new ValuePair<>("stackTrace", Log.getStackTraceString(e2))));
                        }
                    } else {
                        // Here the binding and the view are both present, so binding_null and
                        // view_null are recorded as false. The lifecycle_state value is
                        // UNAVAILABLE when the state could not be read.
                        DebugLog.log(JunkFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        ValuePair[] pairs = new ValuePair[4];
                        pairs[0] = new ValuePair<>("fragment", JunkFragment.class.getSimpleName());
                        pairs[1] = new ValuePair<>("binding_null", "false");
                        pairs[2] = new ValuePair<>("view_null", String.valueOf(!viewPresent));
                        String name = currentState != null ? currentState.name() : null;
                        if (name == null) {
                            name = "UNAVAILABLE";
                        }
                        pairs[3] = new ValuePair<>("lifecycle_state", name);
                        Analytics.companion.getInstance().logEvent("binding_update_skipped", MapUtils.mapOf(pairs));
                    }
                } else {
                    // Reached when the binding is null or the view is absent. The warning text and
                    // the binding_update_skipped event record which of the two was missing.
                    boolean hasBinding = binding != null;
                    WarnLog.log(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", hasBinding, viewPresent), JunkFragment.class.getSimpleName(), "BaseFragment");
                    ValuePair[] pairs2 = new ValuePair[4];
                    pairs2[0] = new ValuePair<>("fragment", JunkFragment.class.getSimpleName());
                    pairs2[1] = new ValuePair<>("binding_null", String.valueOf(binding == null));
                    pairs2[2] = new ValuePair<>("view_null", String.valueOf(!viewPresent));
                    String lifecycleState;
                    // With a view, the lifecycle state is read again, and UNAVAILABLE is kept if
                    // that read throws. Without a view, the state is reported as NO_VIEW.
                    if (viewPresent) {
                        lifecycleState = "UNAVAILABLE";
                        try {
                            lifecycleState = junkFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception unused) {
                        }
                    } else {
                        lifecycleState = "NO_VIEW";
                    }
                    pairs2[3] = new ValuePair<>("lifecycle_state", lifecycleState);
                    Analytics.companion.getInstance().logEvent("binding_update_skipped", MapUtils.mapOf(pairs2));
                }
                return Unit.INSTANCE;
            default:
                return com.yandex.mobile.ads.mediation.vungle.g0.a((com.yandex.mobile.ads.mediation.vungle.g0) this.target, (NativeAd) obj);
        }
    }
}
