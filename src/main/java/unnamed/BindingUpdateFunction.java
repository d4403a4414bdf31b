/*
 * Responds to a new selection count for a screenshots fragment with two guarded UI updates, run
 * one after the other. The first update toggles between the selected and default panels, but only
 * when back-press handling is off. The second update always runs: it rewrites the item and
 * selection count texts and the action button label. Before touching views, each update re-reads
 * the fragment's binding, checks that a view exists and that the view lifecycle state is known and
 * not DESTROYED. If any check fails, it logs a warning and sends a "binding_update_skipped"
 * analytics event. Exceptions raised while reading the binding or inside an update are logged and
 * reported to Analytics as "binding_getter_error" or "binding_block_error" and are not rethrown.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback that switches on kind. Kind 0 treats payload as a ScreenShotsFragment and arg as the
 * Integer selection count. A payload or arg of the wrong type throws ClassCastException.
 */
public final class BindingUpdateFunction implements Function1<Object, Object> {
    /**
     * Selects the branch in invoke: kind 0 runs both updates, and every other kind returns
     * Unit.INSTANCE without reading payload or arg.
     */
    public final int kind;
    /**
     * For kind 0, the fragment whose binding, view model and strings the updates read.
     */
    public final Object payload;

    public BindingUpdateFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.payload;
        switch (kind) {
            case 0: {
                ScreenShotsFragment screenShotsFragment = (ScreenShotsFragment) target;
                final Integer num = (Integer) arg;
                // Kept in a local so both lifecycle guards compare the current state against
                // DESTROYED.
                Lifecycle.State destroyed = Lifecycle.State.DESTROYED;

                // Switch between the selection panel and the default panel
                if (!screenShotsFragment.backPressEnabled) {
                    // When backPressEnabled is true this whole panel toggle is skipped, and only
                    // the text update below runs.
                    FragmentScreenShotsBinding fragmentBinding;
                    try {
                        // The read is wrapped so that a throwing binding getter leaves the binding
                        // null and falls into the skip branch instead of crashing the callback.
                        fragmentBinding = screenShotsFragment.binding;
                    } catch (Exception e) {
                        Log.e("BaseFragment", "withBinding getter failed in " + ScreenShotsFragment.class.getSimpleName(), e);
                        Analytics analytics = Analytics.getInstance();
                        String message = e.getMessage();
                        analytics.logEvent("binding_getter_error", MapsKt.mapOf(
                                new Pair("fragment", ScreenShotsFragment.class.getSimpleName()),
                                new Pair("error", message == null ? "unknown" : message),
                                new Pair("error_type", e.getClass().getSimpleName()),
                                new Pair("stackTrace", Log.getStackTraceString(e))));
                        // A null binding routes control to the else branch, which reports
                        // binding_null as "true".
                        fragmentBinding = null;
                    }
                    // View presence is checked separately from the binding, so a stale binding
                    // with no view still skips the update.
                    boolean viewPresent = screenShotsFragment.getView() != null;
                    if (fragmentBinding != null && viewPresent) {
                        Lifecycle.State currentState = null;
                        try {
                            // Fragment.getViewLifecycleOwner throws IllegalStateException when
                            // there is no view. Any exception here leaves currentState null, and
                            // the guard below then skips the update.
                            currentState = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception ignored) {
                        }
                        // Any known state other than DESTROYED allows the update; for example,
                        // CREATED passes, while a null state from a failed lookup skips.
                        if (currentState != null && currentState != destroyed) {
                            View defaultView = fragmentBinding.defaultStateView;
                            try {
                                // Unboxing a null Integer would throw NullPointerException here;
                                // it is caught below and reported as binding_block_error.
                                int count = num;
                                View selectedView = fragmentBinding.selectedStateView;
                                // Example: a count of 3 shows the selected panel and hides the
                                // default one, while a count of 0 or below does the reverse.
                                if (count > 0) {
                                    selectedView.setVisibility(View.VISIBLE);
                                    defaultView.setVisibility(View.GONE);
                                } else {
                                    selectedView.setVisibility(View.GONE);
                                    defaultView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception exception) {
                                Log.e("BaseFragment", "withBinding ERROR in " + ScreenShotsFragment.class.getSimpleName(), exception);
                                Analytics analytics = Analytics.getInstance();
                                String message = exception.getMessage();
                                analytics.logEvent("binding_block_error", MapsKt.mapOf(
                                        new Pair("fragment", ScreenShotsFragment.class.getSimpleName()),
                                        new Pair("error", message == null ? "unknown" : message),
                                        new Pair("error_type", exception.getClass().getSimpleName()),
                                        new Pair("stackTrace", Log.getStackTraceString(exception))));
                            }
                        } else {
                            // Also reached when the state could not be read at all; in that case
                            // lifecycle_state is reported as UNAVAILABLE.
                            Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + ScreenShotsFragment.class.getSimpleName());
                            Analytics analytics = Analytics.getInstance();
                            String fragmentName = ScreenShotsFragment.class.getSimpleName();
                            String stateName;
                            if (currentState == null || (stateName = currentState.name()) == null) {
                                stateName = "UNAVAILABLE";
                            }
                            // Inside this branch the binding is non-null and the view is present,
                            // so binding_null is the literal "false" and view_null also evaluates
                            // to "false".
                            analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                                    new Pair("fragment", fragmentName),
                                    new Pair("binding_null", "false"),
                                    new Pair("view_null", String.valueOf(!viewPresent)),
                                    new Pair("lifecycle_state", stateName)));
                        }
                    } else {
                        // Example: a non-null binding with no view logs "binding=true,
                        // viewPresent=false" and reports binding_null "false" and view_null
                        // "true".
                        Log.w("BaseFragment", "withBinding skipped (binding=" + (fragmentBinding != null) + ", viewPresent=" + (viewPresent) + ") in " + ScreenShotsFragment.class.getSimpleName());
                        Analytics analytics = Analytics.getInstance();
                        String fragmentName = ScreenShotsFragment.class.getSimpleName();
                        String bindingNull = String.valueOf(fragmentBinding == null);
                        String viewNull = String.valueOf(!viewPresent);
                        String stateName;
                        // The lifecycle is queried only when a view exists, with UNAVAILABLE kept
                        // if that lookup throws; without a view the state is reported as NO_VIEW
                        // and getViewLifecycleOwner is not called.
                        if (viewPresent) {
                            stateName = "UNAVAILABLE";
                            try {
                                stateName = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                            } catch (Exception ignored) {
                            }
                        } else {
                            stateName = "NO_VIEW";
                        }
                        analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                                new Pair("fragment", fragmentName),
                                new Pair("binding_null", bindingNull),
                                new Pair("view_null", viewNull),
                                new Pair("lifecycle_state", stateName)));
                    }
                }

                // Update the counters and the action button text
                FragmentScreenShotsBinding fragmentBinding;
                // The binding is re-read rather than reused from the first block, so this block
                // runs its own guards even when the panel toggle was skipped because of
                // backPressEnabled.
                try {
                    fragmentBinding = screenShotsFragment.binding;
                } catch (Exception e) {
                    Log.e("BaseFragment", "withBinding getter failed in " + ScreenShotsFragment.class.getSimpleName(), e);
                    Analytics analytics = Analytics.getInstance();
                    String message = e.getMessage();
                    analytics.logEvent("binding_getter_error", MapsKt.mapOf(
                            new Pair("fragment", ScreenShotsFragment.class.getSimpleName()),
                            new Pair("error", message == null ? "unknown" : message),
                            new Pair("error_type", e.getClass().getSimpleName()),
                            new Pair("stackTrace", Log.getStackTraceString(e))));
                    fragmentBinding = null;
                }
                // Same guard sequence as the panel toggle: binding, then view, then lifecycle
                // state.
                boolean viewPresent = screenShotsFragment.getView() != null;
                if (fragmentBinding != null && viewPresent) {
                    Lifecycle.State currentState = null;
                    try {
                        currentState = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignored) {
                    }
                    // Only a known, non-DESTROYED state lets the texts below be written.
                    if (currentState != null && currentState != destroyed) {
                        try {
                            TextView itemsView = fragmentBinding.itemsCountText;
                            int items = R.string.items;
                            String itemsText = screenShotsFragment.getString(items);
                            // Example: num 3 sets this text to "3 " followed by the items string.
                            itemsView.setText(num + " " + itemsText);
                            TextView selectedView = fragmentBinding.selectedCountText;
                            String selectedText = screenShotsFragment.getString(R.string.selected);
                            String ofText = screenShotsFragment.getString(R.string.of);
                            ScreenShotsViewModel viewModel = screenShotsFragment.viewModel;
                            // A null viewModel raises UninitializedPropertyAccessException, which
                            // is caught below as binding_block_error. By then itemsCountText has
                            // already been updated, but the selected-count text and the button
                            // label have not.
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // The value is concatenated as-is, so a null value appears as the word
                            // "null" in the text.
                            Object total = viewModel.itemCount.getValue();
                            String itemsText2 = screenShotsFragment.getString(items);
                            // Example: num 2 and total 10 give "<selected>: 2 <of> 10 <items>",
                            // with each bracket standing for the resolved string resource.
                            selectedView.setText(selectedText + ": " + num + " " + ofText + " " + total + " " + itemsText2);
                            // The label follows the count: delete when the count is positive,
                            // autoselect_and_clean when it is 0 or below.
                            fragmentBinding.actionButton.setText(screenShotsFragment.getString(num.intValue() > 0 ? R.string.delete
                                    : R.string.autoselect_and_clean));
                        } catch (Exception exception) {
                            Log.e("BaseFragment", "withBinding ERROR in " + ScreenShotsFragment.class.getSimpleName(), exception);
                            Analytics analytics = Analytics.getInstance();
                            String message = exception.getMessage();
                            analytics.logEvent("binding_block_error", MapsKt.mapOf(
                                    new Pair("fragment", ScreenShotsFragment.class.getSimpleName()),
                                    new Pair("error", message == null ? "unknown" : message),
                                    new Pair("error_type", exception.getClass().getSimpleName()),
                                    new Pair("stackTrace", Log.getStackTraceString(exception))));
                        }
                    } else {
                        // Mirrors the first block's skip path: reached when the state is DESTROYED
                        // or could not be read.
                        Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + ScreenShotsFragment.class.getSimpleName());
                        Analytics analytics = Analytics.getInstance();
                        String fragmentName = ScreenShotsFragment.class.getSimpleName();
                        String stateName;
                        if (currentState == null || (stateName = currentState.name()) == null) {
                            stateName = "UNAVAILABLE";
                        }
                        // Only reached with a non-null binding and a present view, so binding_null
                        // and view_null are both reported as "false".
                        analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                                new Pair("fragment", fragmentName),
                                new Pair("binding_null", "false"),
                                new Pair("view_null", String.valueOf(!viewPresent)),
                                new Pair("lifecycle_state", stateName)));
                    }
                } else {
                    // Reached when the binding is null or the view is missing; the log message
                    // records which of the two failed.
                    Log.w("BaseFragment", "withBinding skipped (binding=" + (fragmentBinding != null) + ", viewPresent=" + (viewPresent) + ") in " + ScreenShotsFragment.class.getSimpleName());
                    Analytics analytics = Analytics.getInstance();
                    String fragmentName = ScreenShotsFragment.class.getSimpleName();
                    String bindingNull = String.valueOf(fragmentBinding == null);
                    String viewNull = String.valueOf(!viewPresent);
                    String stateName;
                    // A missing view reports NO_VIEW without querying the lifecycle, and a failed
                    // query keeps UNAVAILABLE.
                    if (viewPresent) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception ignored) {
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    analytics.logEvent("binding_update_skipped", MapsKt.mapOf(
                            new Pair("fragment", fragmentName),
                            new Pair("binding_null", bindingNull),
                            new Pair("view_null", viewNull),
                            new Pair("lifecycle_state", stateName)));
                }
                // Unit.INSTANCE is returned once both blocks finish, whether they updated views,
                // skipped or caught an error.
                return Unit.INSTANCE;
            }
            // Non-zero kinds have no behavior and ignore both arg and payload.
            default:
                return Unit.INSTANCE;
        }
    }
}
