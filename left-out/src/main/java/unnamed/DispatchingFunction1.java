/*
 * Runs one of several one-argument callbacks on a stored target, chosen by the type code. One
 * reacts to a Boolean on the main activity, one shows a size value as text on the cleanup screen,
 * and any other code passes the argument to a method on the target. The size branch checks for a
 * destroyed view, a failing binding getter and a finished view lifecycle before touching the text.
 * It reports each skipped or failed update as an analytics event, and every branch returns Unit.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.R$string;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class DispatchingFunction1 implements Function1 {

    public DispatchingFunction1(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
    public final int type;
    public final Object target;
   @Override
   public final Object invoke(Object obj) {
      switch(this.type) {
         case 0: {
            MainActivity activity = (MainActivity) target;
            // Only a false value triggers the pending action, and the flag is cleared after it
            // runs so a later false does not run it again.
            if (!((Boolean) obj).booleanValue()) {
               if (activity.hasPendingAction) {
                  MainActivity.runPendingAction(activity);
                  activity.hasPendingAction = false;
               }
            }
            return Unit.INSTANCE;
         }
         case 1: {
            CleanupFragment fragment = (CleanupFragment) target;
            // The argument must be a Long, and it is formatted by SizeFormatter for display.
            Long size = (Long) obj;
            Unit result;
            // Once the fragment's view is destroyed, nothing is updated or logged.
            if (fragment.isViewDestroyed()) {
               result = Unit.INSTANCE;
            } else {
               CleanupBinding binding;
               // A failing binding getter is reported as a binding_getter_error event with the
               // fragment class name, the message or "unknown", the exception class name and the
               // stack trace. It is then handled like a missing binding.
               try {
                  binding = fragment.binding;
               } catch (Exception e) {
                  ExceptionLogger.log(CleanupFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                  AnalyticsLogger analytics = AnalyticsLogger.Companion.getInstance();
                  String simpleName = CleanupFragment.class.getSimpleName();
                  Pair fragmentPair = new Pair<>("fragment", simpleName);
                  String message = e.getMessage();
                  String error = message == null ? "unknown" : message;
                  Pair[] pairs = new Pair[4];
                  pairs[0] = fragmentPair;
                  pairs[1] = new Pair<>("error", error);
                  String errorType = e.getClass().getSimpleName();
                  pairs[2] = new Pair<>("error_type", errorType);
                  String stackTrace = Log.getStackTraceString(e);
                  pairs[3] = new Pair<>("stackTrace", stackTrace);
                  analytics.logEventWithParams("binding_getter_error", Maps.mapOf(pairs));
                  binding = null;
               }
               boolean viewPresent;
               if (fragment.getView() != null) {
                  viewPresent = true;
               } else {
                  viewPresent = false;
               }
               // Stays UNAVAILABLE unless a lifecycle state name is read below, and becomes
               // NO_VIEW when there is no view.
               String lifecycleState = "UNAVAILABLE";
               if (binding != null && viewPresent) {
                  Lifecycle.State state = null;
                  // Reading the view lifecycle owner can throw, and the state then stays null and
                  // is handled like DESTROYED below.
                  try {
                     state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                  } catch (Exception e) {
                     // state stays null and the update is skipped
                  }
                  // The text is set only while the view lifecycle state exists and is not
                  // DESTROYED, and an error while setting it is logged as binding_block_error
                  // instead of propagating.
                  if (state != null && state != Lifecycle.State.DESTROYED) {
                     try {
                        TextView sizeText = binding.freeableSizeText;
                        String label = fragment.getStringSafely(R$string.can_be_freed);
                        sizeText.setText(label + ": " + SizeFormatter.Companion.format(size.longValue()));
                     } catch (Exception e) {
                        ExceptionLogger.log(CleanupFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                        AnalyticsLogger analytics = AnalyticsLogger.Companion.getInstance();
                        String simpleName = CleanupFragment.class.getSimpleName();
                        Pair fragmentPair = new Pair<>("fragment", simpleName);
                        String message = e.getMessage();
                        String error = message == null ? "unknown" : message;
                        Pair[] pairs = new Pair[4];
                        pairs[0] = fragmentPair;
                        pairs[1] = new Pair<>("error", error);
                        String errorType = e.getClass().getSimpleName();
                        pairs[2] = new Pair<>("error_type", errorType);
                        String stackTrace = Log.getStackTraceString(e);
                        pairs[3] = new Pair<>("stackTrace", stackTrace);
                        analytics.logEventWithParams("binding_block_error", Maps.mapOf(pairs));
                     }
                  } else {
                     // This path has both a binding and a view, so binding_null is always "false"
                     // here, and lifecycle_state is the state name or UNAVAILABLE when the state
                     // could not be read.
                     ClassLogger.log(CleanupFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                     AnalyticsLogger analytics = AnalyticsLogger.Companion.getInstance();
                     String simpleName = CleanupFragment.class.getSimpleName();
                     Pair fragmentPair = new Pair<>("fragment", simpleName);
                     Pair bindingPair = new Pair<>("binding_null", "false");
                     String viewNull = String.valueOf(!viewPresent);
                     Pair viewPair = new Pair<>("view_null", viewNull);
                     if (state != null) {
                        String stateName = state.name();
                        if (stateName != null) {
                           lifecycleState = stateName;
                        }
                     }
                     analytics.logEventWithParams("binding_update_skipped",
                           Maps.mapOf(fragmentPair, bindingPair, viewPair, new Pair<>("lifecycle_state", lifecycleState)));
                  }
               } else {
                  // Either the binding or the view is missing here. For example, a null binding
                  // with a view in STARTED logs binding_null "true", view_null "false" and
                  // lifecycle_state "STARTED".
                  boolean bindingPresent = binding != null;
                  String simpleName = CleanupFragment.class.getSimpleName();
                  MessageLogger.log(FlagMessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ",
                        bindingPresent, viewPresent), simpleName, "BaseFragment");
                  AnalyticsLogger analytics = AnalyticsLogger.Companion.getInstance();
                  String fragmentName = CleanupFragment.class.getSimpleName();
                  Pair fragmentPair = new Pair<>("fragment", fragmentName);
                  String bindingNull = String.valueOf(binding == null);
                  Pair bindingPair = new Pair<>("binding_null", bindingNull);
                  String viewNull = String.valueOf(!viewPresent);
                  Pair viewPair = new Pair<>("view_null", viewNull);
                  // The lifecycle state is queried only when a view exists, because
                  // getViewLifecycleOwner throws without one, and a failed query keeps
                  // UNAVAILABLE.
                  if (viewPresent) {
                     try {
                        lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                     } catch (Exception e) {
                        // keeps "UNAVAILABLE"
                     }
                  } else {
                     lifecycleState = "NO_VIEW";
                  }
                  analytics.logEventWithParams("binding_update_skipped",
                        Maps.mapOf(fragmentPair, bindingPair, viewPair, new Pair<>("lifecycle_state", lifecycleState)));
               }
               result = Unit.INSTANCE;
            }
            return result;
         }
         default: {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.y component = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.z) target;
            com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a.a_2.c event = (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a.a_2.c) obj;
            component.g(event);
            return Unit.INSTANCE;
         }
      }
   }
}
