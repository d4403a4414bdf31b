/*
 * A call with no arguments whose work depends on a selector. Selector 0 refreshes a
 * ToggleFragment's views in three separate passes: switch state, then the enable/disable buttons,
 * then the progress indicator. Selectors 1 and 2, and any other value, pass the target to
 * ServiceProvider.o1, yads.ao2.a or yads.qy2.r0. Each pass reads the binding, checks that a view
 * exists and that its view lifecycle can be read and is not DESTROYED, and only then touches
 * widgets. Otherwise it logs the reason and sends a binding_update_skipped analytics event. Errors
 * from reading the binding or updating widgets are caught and reported instead of leaving invoke.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.zenbevex.superapp.R;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

/**
 * The target is cast according to type, so the two must match: 0 needs a ToggleFragment, 1 a
 * ServicesRegistry, 2 a yads.ao2, and anything else a yads.qy2. A mismatch throws
 * ClassCastException when invoke runs, not at construction.
 */
public final class FragmentBindingInvoker implements Function0 {
    public final int type;
    public final Object target;

    /**
     * The target comes before the selector in this constructor's parameter order.
     */
    public FragmentBindingInvoker(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                ToggleFragment toggleFragment = (ToggleFragment) target;
                // This context is taken before any gate check, so getSafeContext runs even when
                // the toggle pass is later skipped. It is the context handed to ToggleListener.
                Context context = toggleFragment.getSafeContext();
                ToggleBinding toggleBinding;
                // If reading the binding fails, the error is logged and reported, and the pass
                // goes on with a null binding. A null binding sends the pass to the warning and
                // skip event at the end of the labeled block.
                try {
                    toggleBinding = toggleFragment.binding;
                } catch (Exception exception) {
                    ErrorLogger.log(ToggleFragment.class, "withBinding getter failed in ", "BaseFragment", exception);
                    Analytics analytics = Analytics.holder.get();
                    String fragmentName = ToggleFragment.class.getSimpleName();
                    KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                    String message = exception.getMessage();
                    // A null exception message is sent as "unknown", so the error field of this
                    // event always holds a string.
                    String error = message == null ? "unknown" : message;
                    // The four pairs go in a fixed order (fragment simple name, error text,
                    // exception class simple name, full stack trace), and MapUtils.toMap builds
                    // the event payload from them.
                    KeyValuePair[] pairs = new KeyValuePair[4];
                    pairs[0] = fragmentPair;
                    pairs[1] = new KeyValuePair<>("error", error);
                    String errorType = exception.getClass().getSimpleName();
                    pairs[2] = new KeyValuePair<>("error_type", errorType);
                    String stackTrace = Log.getStackTraceString(exception);
                    pairs[3] = new KeyValuePair<>("stackTrace", stackTrace);
                    analytics.log("binding_getter_error", MapUtils.toMap(pairs));
                    toggleBinding = null;
                }
                // View presence is read once per pass. It serves both as the gate and as the value
                // behind the view_null field.
                boolean viewPresent = toggleFragment.getView() != null;
                // Declared once so all three passes compare against the same DESTROYED constant.
                Lifecycle.State destroyedState = Lifecycle.State.DESTROYED;
                // Every finished outcome breaks out of this block to the radio pass. Only a null
                // binding, or a binding with no view, falls through to the warning code at the end
                // of the block.
                toggleBlock: {
                    if (toggleBinding != null) {
                        SwitchCompat toggle = toggleBinding.toggle;
                        if (viewPresent) {
                            Lifecycle.State state = null;
                            try {
                                // Any failure while reading the view lifecycle leaves state null.
                                // The gate below treats null the same as DESTROYED.
                                state = toggleFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception exception) {
                                // state stays null and is reported as unavailable
                            }
                            // Widgets are updated only when the lifecycle can be read and is live.
                            // For example, RESUMED goes ahead, while DESTROYED or a null state
                            // drops to the debug log and a skip event.
                            if (state != null && state != destroyedState) {
                                try {
                                    // The checked state and label are set only while the fragment
                                    // has an activity and is added, because Fragment.getString
                                    // needs an attached context. The listener below is attached
                                    // even when this check fails.
                                    if (toggleFragment.getActivity() != null && toggleFragment.isAdded()) {
                                        TextView toggleStatus = toggleBinding.statusText;
                                        // isWidgetEnabled drives both the switch and its label so
                                        // they never disagree. True gives a checked switch with
                                        // the enabled string; false gives an unchecked switch with
                                        // the disabled string.
                                        if (DeviceUtils2.isWidgetEnabled(toggleFragment.getSafeContext())) {
                                            toggle.setChecked(true);
                                            toggleStatus.setText(toggleFragment.getString(R.string.enabled));
                                        } else {
                                            toggle.setChecked(false);
                                            toggleStatus.setText(toggleFragment.getString(R.string.disabled));
                                        }
                                    }
                                    // The listener is attached after setChecked so the initial
                                    // state set in code does not trigger it. If it were set first,
                                    // changing the checked state above would run ToggleListener.
                                    toggle.setOnCheckedChangeListener(new ToggleListener(toggleBinding, toggleFragment, context));
                                    break toggleBlock;
                                } catch (Exception exception) {
                                    // Errors while updating widgets are reported as
                                    // binding_block_error with the same four fields as a getter
                                    // error. The pass then ends normally and the radio pass still
                                    // runs.
                                    ErrorLogger.log(ToggleFragment.class, "withBinding ERROR in ", "BaseFragment", exception);
                                    Analytics analytics = Analytics.holder.get();
                                    String fragmentName = ToggleFragment.class.getSimpleName();
                                    KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                                    String message = exception.getMessage();
                                    String error = message == null ? "unknown" : message;
                                    KeyValuePair[] pairs = new KeyValuePair[4];
                                    pairs[0] = fragmentPair;
                                    pairs[1] = new KeyValuePair<>("error", error);
                                    String errorType = exception.getClass().getSimpleName();
                                    pairs[2] = new KeyValuePair<>("error_type", errorType);
                                    String stackTrace = Log.getStackTraceString(exception);
                                    pairs[3] = new KeyValuePair<>("stackTrace", stackTrace);
                                    analytics.log("binding_block_error", MapUtils.toMap(pairs));
                                    break toggleBlock;
                                }
                            }
                            // This is reached only when the binding is non-null and a view exists
                            // but the state is null or DESTROYED. That is why binding_null is
                            // fixed to "false", and view_null also comes out as "false".
                            DebugLogger.log(ToggleFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            Analytics analytics = Analytics.holder.get();
                            String fragmentName = ToggleFragment.class.getSimpleName();
                            KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                            KeyValuePair bindingNullPair = new KeyValuePair<>("binding_null", "false");
                            String viewNull = String.valueOf(!viewPresent);
                            KeyValuePair viewNullPair = new KeyValuePair<>("view_null", viewNull);
                            String stateName;
                            // A state that could not be read is reported as UNAVAILABLE. Otherwise
                            // the enum name, such as DESTROYED, is sent as lifecycle_state.
                            if (state == null || (stateName = state.name()) == null) {
                                stateName = "UNAVAILABLE";
                            }
                            analytics.log("binding_update_skipped", MapUtils.toMap(fragmentPair, bindingNullPair, viewNullPair, new KeyValuePair<>("lifecycle_state", stateName)));
                            break toggleBlock;
                        }
                    }
                    // Warning path for a missing binding or view. For example, a null binding with
                    // a view present gives binding_null=true, view_null=false and the current
                    // lifecycle state name.
                    boolean bindingPresent = toggleBinding != null;
                    String tag = ToggleFragment.class.getSimpleName();
                    WarningLogger.log(MessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), tag,
                            "BaseFragment");
                    Analytics analytics = Analytics.holder.get();
                    String fragmentName = ToggleFragment.class.getSimpleName();
                    KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                    String bindingNull = String.valueOf(toggleBinding == null);
                    KeyValuePair bindingNullPair = new KeyValuePair<>("binding_null", bindingNull);
                    String viewNull = String.valueOf(!viewPresent);
                    KeyValuePair viewNullPair = new KeyValuePair<>("view_null", viewNull);
                    String stateName;
                    // getViewLifecycleOwner cannot be used without a view, so that case reports
                    // NO_VIEW. With a view, a failed lookup leaves the UNAVAILABLE default.
                    if (viewPresent) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = toggleFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception exception) {
                            // keep "UNAVAILABLE"
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    analytics.log("binding_update_skipped", MapUtils.toMap(fragmentPair, bindingNullPair, viewNullPair, new KeyValuePair<>("lifecycle_state", stateName)));
                }
                // The radio pass reads the binding and view again instead of reusing the toggle
                // pass's values. It decides for itself and can update the buttons even when the
                // toggle pass was skipped.
                Context radioContext = toggleFragment.getSafeContext();
                ToggleBinding radioBinding;
                try {
                    radioBinding = toggleFragment.binding;
                } catch (Exception exception) {
                    ErrorLogger.log(ToggleFragment.class, "withBinding getter failed in ", "BaseFragment", exception);
                    Analytics analytics = Analytics.holder.get();
                    String fragmentName = ToggleFragment.class.getSimpleName();
                    KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                    String message = exception.getMessage();
                    String error = message == null ? "unknown" : message;
                    KeyValuePair[] pairs = new KeyValuePair[4];
                    pairs[0] = fragmentPair;
                    pairs[1] = new KeyValuePair<>("error", error);
                    String errorType = exception.getClass().getSimpleName();
                    pairs[2] = new KeyValuePair<>("error_type", errorType);
                    String stackTrace = Log.getStackTraceString(exception);
                    pairs[3] = new KeyValuePair<>("stackTrace", stackTrace);
                    analytics.log("binding_getter_error", MapUtils.toMap(pairs));
                    radioBinding = null;
                }
                boolean radioViewPresent;
                if (toggleFragment.getView() != null) {
                    radioViewPresent = true;
                } else {
                    radioViewPresent = false;
                }
                // Both a binding and a view are required. For example, a binding with no view goes
                // to the else branch and reports binding_null=false, view_null=true and
                // lifecycle_state=NO_VIEW.
                if (radioBinding != null && radioViewPresent) {
                    Lifecycle.State state = null;
                    try {
                        state = toggleFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception exception) {
                        // state stays null and is reported as unavailable
                    }
                    // This is the same gate as the toggle pass: a null state from a failed lookup
                    // is skipped just like DESTROYED.
                    if (state != null && state != destroyedState) {
                        try {
                            // The radio buttons are refreshed before their click listeners are
                            // attached. If updateRadioButtons throws, neither listener is attached
                            // and the error is reported as binding_block_error.
                            ToggleFragment.updateRadioButtons(radioContext, radioBinding);
                            // Each button gets a ClickListener wrapping an action built from the
                            // same context and binding. The enable action passes selector 0 to
                            // ToggleClickAction.
                            radioBinding.enableButton.setOnClickListener(new ClickListener(new ToggleClickAction(0, radioContext, radioBinding)));
                            radioBinding.disableButton.setOnClickListener(new ClickListener(new ToggleClickAction2(radioContext, radioBinding)));
                        } catch (Exception exception) {
                            ErrorLogger.log(ToggleFragment.class, "withBinding ERROR in ", "BaseFragment", exception);
                            Analytics analytics = Analytics.holder.get();
                            String fragmentName = ToggleFragment.class.getSimpleName();
                            KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                            String message = exception.getMessage();
                            String error = message == null ? "unknown" : message;
                            KeyValuePair[] pairs = new KeyValuePair[4];
                            pairs[0] = fragmentPair;
                            pairs[1] = new KeyValuePair<>("error", error);
                            String errorType = exception.getClass().getSimpleName();
                            pairs[2] = new KeyValuePair<>("error_type", errorType);
                            String stackTrace = Log.getStackTraceString(exception);
                            pairs[3] = new KeyValuePair<>("stackTrace", stackTrace);
                            analytics.log("binding_block_error", MapUtils.toMap(pairs));
                        }
                    } else {
                        // In this branch binding and view are both present, so binding_null is
                        // fixed to "false" and view_null is computed as "false". Only
                        // lifecycle_state varies: DESTROYED or UNAVAILABLE.
                        DebugLogger.log(ToggleFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        Analytics analytics = Analytics.holder.get();
                        String fragmentName = ToggleFragment.class.getSimpleName();
                        KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                        KeyValuePair bindingNullPair = new KeyValuePair<>("binding_null", "false");
                        String viewNull = String.valueOf(!radioViewPresent);
                        KeyValuePair viewNullPair = new KeyValuePair<>("view_null", viewNull);
                        String stateName;
                        if (state == null || (stateName = state.name()) == null) {
                            stateName = "UNAVAILABLE";
                        }
                        analytics.log("binding_update_skipped", MapUtils.toMap(fragmentPair, bindingNullPair, viewNullPair, new KeyValuePair<>("lifecycle_state", stateName)));
                    }
                } else {
                    // For example, a null binding with no view logs binding_null=true,
                    // view_null=true and lifecycle_state=NO_VIEW.
                    boolean bindingPresent = radioBinding != null;
                    String tag = ToggleFragment.class.getSimpleName();
                    WarningLogger.log(MessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, radioViewPresent), tag,
                            "BaseFragment");
                    Analytics analytics = Analytics.holder.get();
                    String fragmentName = ToggleFragment.class.getSimpleName();
                    KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                    String bindingNull = String.valueOf(radioBinding == null);
                    KeyValuePair bindingNullPair = new KeyValuePair<>("binding_null", bindingNull);
                    String viewNull = String.valueOf(!radioViewPresent);
                    KeyValuePair viewNullPair = new KeyValuePair<>("view_null", viewNull);
                    String stateName;
                    if (radioViewPresent) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = toggleFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception exception) {
                            // keep "UNAVAILABLE"
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    analytics.log("binding_update_skipped", MapUtils.toMap(fragmentPair, bindingNullPair, viewNullPair, new KeyValuePair<>("lifecycle_state", stateName)));
                }
                toggleFragment.getSafeContext();
                // fragment is the same object as toggleFragment. The progress pass makes its view
                // and lifecycle calls through the Fragment type, but still reads the binding and
                // reports errors under ToggleFragment.
                Fragment fragment = toggleFragment;
                ToggleBinding progressBinding;
                try {
                    progressBinding = toggleFragment.binding;
                } catch (Exception exception) {
                    ErrorLogger.log(ToggleFragment.class, "withBinding getter failed in ", "BaseFragment", exception);
                    Analytics analytics = Analytics.holder.get();
                    String fragmentName = ToggleFragment.class.getSimpleName();
                    KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                    String message = exception.getMessage();
                    String error = message == null ? "unknown" : message;
                    KeyValuePair[] pairs = new KeyValuePair[4];
                    pairs[0] = fragmentPair;
                    pairs[1] = new KeyValuePair<>("error", error);
                    String errorType = exception.getClass().getSimpleName();
                    pairs[2] = new KeyValuePair<>("error_type", errorType);
                    String stackTrace = Log.getStackTraceString(exception);
                    pairs[3] = new KeyValuePair<>("stackTrace", stackTrace);
                    analytics.log("binding_getter_error", MapUtils.toMap(pairs));
                    progressBinding = null;
                }
                boolean progressViewPresent;
                if (fragment.getView() != null) {
                    progressViewPresent = true;
                } else {
                    progressViewPresent = false;
                }
                // The progress pass uses the same binding, view and lifecycle gate as the two
                // passes before it.
                if (progressBinding != null && progressViewPresent) {
                    Lifecycle.State state = null;
                    try {
                        state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception exception) {
                        // state stays null and is reported as unavailable
                    }
                    if (state != null && state != destroyedState) {
                        try {
                            // 8 is View.GONE, so once the gate passes the progress indicator is
                            // removed from layout, not just made invisible.
                            progressBinding.progress.setVisibility(8);
                        } catch (Exception exception) {
                            ErrorLogger.log(ToggleFragment.class, "withBinding ERROR in ", "BaseFragment", exception);
                            Analytics analytics = Analytics.holder.get();
                            String fragmentName = ToggleFragment.class.getSimpleName();
                            KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                            String message = exception.getMessage();
                            String error = message == null ? "unknown" : message;
                            KeyValuePair[] pairs = new KeyValuePair[4];
                            pairs[0] = fragmentPair;
                            pairs[1] = new KeyValuePair<>("error", error);
                            String errorType = exception.getClass().getSimpleName();
                            pairs[2] = new KeyValuePair<>("error_type", errorType);
                            String stackTrace = Log.getStackTraceString(exception);
                            pairs[3] = new KeyValuePair<>("stackTrace", stackTrace);
                            analytics.log("binding_block_error", MapUtils.toMap(pairs));
                        }
                    } else {
                        // Reached with a binding and a view but a null or DESTROYED state, so
                        // binding_null and view_null are both "false".
                        DebugLogger.log(ToggleFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        Analytics analytics = Analytics.holder.get();
                        String fragmentName = ToggleFragment.class.getSimpleName();
                        KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                        KeyValuePair bindingNullPair = new KeyValuePair<>("binding_null", "false");
                        String viewNull = String.valueOf(!progressViewPresent);
                        KeyValuePair viewNullPair = new KeyValuePair<>("view_null", viewNull);
                        String stateName;
                        if (state == null || (stateName = state.name()) == null) {
                            stateName = "UNAVAILABLE";
                        }
                        analytics.log("binding_update_skipped", MapUtils.toMap(fragmentPair, bindingNullPair, viewNullPair, new KeyValuePair<>("lifecycle_state", stateName)));
                    }
                } else {
                    boolean bindingPresent = progressBinding != null;
                    String tag = ToggleFragment.class.getSimpleName();
                    WarningLogger.log(MessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, progressViewPresent), tag,
                            "BaseFragment");
                    Analytics analytics = Analytics.holder.get();
                    String fragmentName = ToggleFragment.class.getSimpleName();
                    KeyValuePair fragmentPair = new KeyValuePair<>("fragment", fragmentName);
                    String bindingNull = String.valueOf(progressBinding == null);
                    KeyValuePair bindingNullPair = new KeyValuePair<>("binding_null", bindingNull);
                    String viewNull = String.valueOf(!progressViewPresent);
                    KeyValuePair viewNullPair = new KeyValuePair<>("view_null", viewNull);
                    String stateName;
                    // As in the other passes, NO_VIEW means there was no view. UNAVAILABLE means a
                    // view existed but its lifecycle could not be read.
                    if (progressViewPresent) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception exception) {
                            // keep "UNAVAILABLE"
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    analytics.log("binding_update_skipped", MapUtils.toMap(fragmentPair, bindingNullPair, viewNullPair, new KeyValuePair<>("lifecycle_state", stateName)));
                }
                // Unit is returned whether each pass updated its widgets or was skipped.
                return Unit.INSTANCE;
            }
            case 1:
                // Selectors 1 and 2 hand the target to a static helper and return its result
                // unchanged.
                return ServiceProvider.o1((ServicesRegistry) target);
            case 2:
                return yads.ao2.a((yads.ao2) target);
            default:
                // Any selector other than 0, 1 or 2 ends up here, so the target must be a
                // yads.qy2.
                return yads.qy2.r0((yads.qy2) target);
        }
    }
}
