/*
 * Handles a value pushed to a one-argument callback in one of two ways, chosen by kind. For kind 0
 * the target is a MemoryAnalysisFragment and the value is an item count. The count is written into
 * the binding's text view only when the binding, the fragment view and a non-destroyed view
 * lifecycle are all present. Every failed or skipped write is logged and sent as an analytics
 * event carrying the fragment's simple name. Any other kind passes the target and value to
 * yads.bl1.a and returns its result.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.R$string;

public final class BindingCountUpdater implements Function1 {

  /**
   * Selects the branch in invoke: 0 is the fragment count update, and every other value uses the
   * default delegate.
   */
  public final int kind;
  /**
   * Receiver of the callback; its runtime type must match the cast in the branch that kind
   * selects, or invoke throws ClassCastException.
   */
  public final Object nativeDexCacheArray;

  public BindingCountUpdater(Object target, int kind) {
    super();
    this.kind = kind;
    this.nativeDexCacheArray = target;
  }

  @Override
  public final Object invoke(Object value) {
    int kind = this.kind;
    Object target = this.nativeDexCacheArray;
    switch (kind) {
        case 0: {
            MemoryAnalysisFragment fragment = (MemoryAnalysisFragment) target;
            Integer count = (Integer) value;
            MemoryAnalysisBinding binding;
            // Reading the binding is guarded so that a failure becomes a binding_getter_error
            // event. The event holds the message (or "unknown" when it is null), the exception
            // class name and the stack trace, and the update then proceeds as if the binding were
            // null.
            try {
                binding = fragment.binding;
            } catch (Exception e) {
                ExceptionLogger.log(MemoryAnalysisFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                Analytics analytics = Analytics.AnalyticsHolder.getInstance();
                String simpleName = MemoryAnalysisFragment.class.getSimpleName();
                Pair2 fragmentPair = new Pair2<>("fragment", simpleName);
                String message = e.getMessage();
                String error = message == null ? "unknown" : message;
                Pair2[] pairs = new Pair2[4];
                pairs[0] = fragmentPair;
                pairs[1] = new Pair2<>("error", error);
                String errorType = e.getClass().getSimpleName();
                pairs[2] = new Pair2<>("error_type", errorType);
                String stackTrace = Log.getStackTraceString(e);
                pairs[3] = new Pair2<>("stackTrace", stackTrace);
                analytics.logEvent("binding_getter_error", MapUtils.mapOf(pairs));
                binding = null;
            }
            boolean viewPresent;
            if (fragment.getView() != null) {
                viewPresent = true;
            } else {
                viewPresent = false;
            }
            // Both a binding and an attached view are needed before the lifecycle is checked;
            // otherwise the else branch reports which of the two was missing.
            if (binding != null && viewPresent) {
                Lifecycle.LifecycleState state = null;
                // A lifecycle lookup that throws is treated like a destroyed one: it falls to the
                // skip branch with lifecycle_state UNAVAILABLE.
                try {
                    state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception e) {
                    // state stays null when the view lifecycle is unavailable
                }
                if (state != null && state != Lifecycle.LifecycleState.DESTROYED) {
                    try {
                        TextView countText = binding.itemsCountText;
                        String itemsLabel = fragment.getString(R$string.items);
                        // Example: a count of 12 gives "12 " followed by the localized items
                        // string.
                        countText.setText(count + " " + itemsLabel);
                    } catch (Exception e) {
                        // A failure while writing the text is reported as binding_block_error with
                        // the same four fields as the getter failure, and it does not stop the
                        // progress update below.
                        ExceptionLogger.log(MemoryAnalysisFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                        Analytics analytics = Analytics.AnalyticsHolder.getInstance();
                        String simpleName = MemoryAnalysisFragment.class.getSimpleName();
                        Pair2 fragmentPair = new Pair2<>("fragment", simpleName);
                        String message = e.getMessage();
                        String error = message == null ? "unknown" : message;
                        Pair2[] pairs = new Pair2[4];
                        pairs[0] = fragmentPair;
                        pairs[1] = new Pair2<>("error", error);
                        String errorType = e.getClass().getSimpleName();
                        pairs[2] = new Pair2<>("error_type", errorType);
                        String stackTrace = Log.getStackTraceString(e);
                        pairs[3] = new Pair2<>("stackTrace", stackTrace);
                        analytics.logEvent("binding_block_error", MapUtils.mapOf(pairs));
                    }
                } else {
                    ClassMessageLogger.log(MemoryAnalysisFragment.class, "withBinding skipped (lifecycle destroyed) in ",
                            "BaseFragment");
                    Analytics analytics = Analytics.AnalyticsHolder.getInstance();
                    String simpleName = MemoryAnalysisFragment.class.getSimpleName();
                    Pair2 fragmentPair = new Pair2<>("fragment", simpleName);
                    // In this branch the binding and view are known to be present, so binding_null
                    // is fixed at "false" and view_null always evaluates to "false".
                    Pair2 bindingNullPair = new Pair2<>("binding_null", "false");
                    String viewNull = String.valueOf(!viewPresent);
                    Pair2 viewNullPair = new Pair2<>("view_null", viewNull);
                    String stateName;
                    if (state == null || (stateName = state.name()) == null) {
                        stateName = "UNAVAILABLE";
                    }
                    analytics.logEvent("binding_update_skipped", MapUtils.mapOf(fragmentPair, bindingNullPair,
                            viewNullPair, new Pair2<>("lifecycle_state", stateName)));
                }
            } else {
                boolean bindingPresent = binding != null;
                String simpleName = MemoryAnalysisFragment.class.getSimpleName();
                MessageLogger.log(FlagMessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ",
                        bindingPresent, viewPresent), simpleName, "BaseFragment");
                Analytics analytics = Analytics.AnalyticsHolder.getInstance();
                String fragmentName = MemoryAnalysisFragment.class.getSimpleName();
                Pair2 fragmentPair = new Pair2<>("fragment", fragmentName);
                String bindingNull = String.valueOf(binding == null);
                Pair2 bindingNullPair = new Pair2<>("binding_null", bindingNull);
                String viewNull = String.valueOf(!viewPresent);
                Pair2 viewNullPair = new Pair2<>("view_null", viewNull);
                String stateName;
                // The lifecycle state is queried only when a view exists; with no view the event
                // carries NO_VIEW, and a lookup that throws leaves UNAVAILABLE.
                if (viewPresent) {
                    stateName = "UNAVAILABLE";
                    try {
                        stateName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                    } catch (Exception e) {
                        // keeps "UNAVAILABLE" when the view lifecycle is unavailable
                    }
                } else {
                    stateName = "NO_VIEW";
                }
                analytics.logEvent("binding_update_skipped", MapUtils.mapOf(fragmentPair, bindingNullPair,
                        viewNullPair, new Pair2<>("lifecycle_state", stateName)));
            }
            // Runs on every kind-0 path, including skipped and failed text updates: a count of 0
            // hides the progress, and 1 or more shows it.
            fragment.setProgressVisible(count.intValue() > 0);
            return Unit.INSTANCE;
        }
        default: {
            return yads.bl1.a((yads.hl1) target, value);
        }
    }
  }
}
