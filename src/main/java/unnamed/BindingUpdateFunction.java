package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zenbevex.superapp.R$string;

/**
 * Callback that switches on kind. Kind 0 treats payload as a ScreenShotsFragment and arg as the
 * Integer selection count. Every other kind hands payload and arg to m75.b. A payload or arg of
 * the wrong type throws ClassCastException.
 */
public final class BindingUpdateFunction implements ox2 {
    public final int kind;
    public final Object payload;

    /**
     * Payload comes first and kind second, the reverse of the field order.
     */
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
                // A null count is not thrown from here. Unboxing it inside the guarded blocks
                // below fails, and the failure is tracked as binding_block_error.
                final Integer num = (Integer) arg;
                d04.b destroyed = d04.b.DESTROYED;

                // Switch between the selection panel and the default panel
                if (!screenShotsFragment.backPressEnabled) {
                    FragmentBinding fragmentBinding;
                    // A failure reading the binding is tracked and treated as a missing binding,
                    // so the update is skipped instead of propagating.
                    try {
                        fragmentBinding = screenShotsFragment.binding;
                    } catch (Exception e) {
                        ErrorLogger4.log(ScreenShotsFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        Analytics analytics = Analytics.holder.getInstance();
                        String message = e.getMessage();
                        analytics.track("binding_getter_error", MapUtils.of(
                                new KeyValue<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                                new KeyValue<>("error", message == null ? "unknown" : message),
                                new KeyValue<>("error_type", e.getClass().getSimpleName()),
                                new KeyValue<>("stackTrace", Log.getStackTraceString(e))));
                        fragmentBinding = null;
                    }
                    boolean viewPresent = screenShotsFragment.getView() != null;
                    // Both a binding and a view are required. If either is missing, the update is
                    // skipped and reported.
                    if (fragmentBinding != null && viewPresent) {
                        d04.b currentState = null;
                        // If the lifecycle lookup fails, currentState stays null, which is treated
                        // the same as DESTROYED.
                        try {
                            currentState = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception ignored) {
                        }
                        // Only DESTROYED or an unknown state block the update. Earlier states such
                        // as CREATED still apply it.
                        if (currentState != null && currentState != destroyed) {
                            View defaultView = fragmentBinding.defaultStateView;
                            try {
                                int count = num;
                                View selectedView = fragmentBinding.selectedStateView;
                                // A positive count shows the selection panel. Zero or a negative
                                // count shows the default panel.
                                if (count > 0) {
                                    selectedView.setVisibility(View.VISIBLE);
                                    defaultView.setVisibility(View.GONE);
                                } else {
                                    selectedView.setVisibility(View.GONE);
                                    defaultView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception exception) {
                                ErrorLogger4.log(ScreenShotsFragment.class, "withBinding ERROR in ", "BaseFragment", exception);
                                Analytics analytics = Analytics.holder.getInstance();
                                String message = exception.getMessage();
                                analytics.track("binding_block_error", MapUtils.of(
                                        new KeyValue<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                                        new KeyValue<>("error", message == null ? "unknown" : message),
                                        new KeyValue<>("error_type", exception.getClass().getSimpleName()),
                                        new KeyValue<>("stackTrace", Log.getStackTraceString(exception))));
                            }
                        } else {
                            DebugLogger.log(ScreenShotsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            Analytics analytics = Analytics.holder.getInstance();
                            String fragmentName = ScreenShotsFragment.class.getSimpleName();
                            String stateName;
                            // Falls back to "UNAVAILABLE" when the state, or its name, is null.
                            if (currentState == null || (stateName = currentState.name()) == null) {
                                stateName = "UNAVAILABLE";
                            }
                            analytics.track("binding_update_skipped", MapUtils.of(
                                    new KeyValue<>("fragment", fragmentName),
                                    new KeyValue<>("binding_null", "false"),
                                    new KeyValue<>("view_null", String.valueOf(!viewPresent)),
                                    new KeyValue<>("lifecycle_state", stateName)));
                        }
                    } else {
                        AppInventory.logWarning(TextJoiner.join("withBinding skipped (binding=", ", viewPresent=", ") in ",
                                fragmentBinding != null, viewPresent), ScreenShotsFragment.class.getSimpleName(), "BaseFragment");
                        Analytics analytics = Analytics.holder.getInstance();
                        String fragmentName = ScreenShotsFragment.class.getSimpleName();
                        String bindingNull = String.valueOf(fragmentBinding == null);
                        String viewNull = String.valueOf(!viewPresent);
                        String stateName;
                        // The lifecycle is only queried when a view exists. If the query fails,
                        // the placeholder "UNAVAILABLE" is kept.
                        if (viewPresent) {
                            stateName = "UNAVAILABLE";
                            try {
                                stateName = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                            } catch (Exception ignored) {
                            }
                        } else {
                            stateName = "NO_VIEW";
                        }
                        analytics.track("binding_update_skipped", MapUtils.of(
                                new KeyValue<>("fragment", fragmentName),
                                new KeyValue<>("binding_null", bindingNull),
                                new KeyValue<>("view_null", viewNull),
                                new KeyValue<>("lifecycle_state", stateName)));
                    }
                }

                // Update the counters and the action button text
                FragmentBinding fragmentBinding;
                try {
                    fragmentBinding = screenShotsFragment.binding;
                } catch (Exception e) {
                    ErrorLogger4.log(ScreenShotsFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.holder.getInstance();
                    String message = e.getMessage();
                    analytics.track("binding_getter_error", MapUtils.of(
                            new KeyValue<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                            new KeyValue<>("error", message == null ? "unknown" : message),
                            new KeyValue<>("error_type", e.getClass().getSimpleName()),
                            new KeyValue<>("stackTrace", Log.getStackTraceString(e))));
                    fragmentBinding = null;
                }
                boolean viewPresent = screenShotsFragment.getView() != null;
                if (fragmentBinding != null && viewPresent) {
                    d04.b currentState = null;
                    try {
                        currentState = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignored) {
                    }
                    if (currentState != null && currentState != destroyed) {
                        try {
                            TextView itemsView = fragmentBinding.itemsCountText;
                            int items = R$string.items;
                            String itemsText = screenShotsFragment.getString(items);
                            // With num 3 this reads "3 " followed by the items string.
                            itemsView.setText(num + " " + itemsText);
                            TextView selectedView = fragmentBinding.selectedCountText;
                            String selectedText = screenShotsFragment.getString(R$string.selected);
                            String ofText = screenShotsFragment.getString(R$string.of);
                            ScreenShotsViewModel viewModel = screenShotsFragment.viewModel;
                            // This is reached after the items text is already set. A missing
                            // viewModel throws inside the try, so the items text changes but the
                            // selected text does not.
                            if (viewModel == null) {
                                PropertyChecks.throwUninitialized("viewModel");
                                throw null;
                            }
                            // total is appended as an Object. A null value prints "null".
                            Object total = viewModel.itemCount.getValue();
                            String itemsText2 = screenShotsFragment.getString(items);
                            // With num 3 and total 10 this reads selected + ": 3 " + of + " 10 " +
                            // items.
                            selectedView.setText(selectedText + ": " + num + " " + ofText + " " + total + " " + itemsText2);
                            // A positive count labels the button delete. Zero or less labels it
                            // autoselect_and_clean.
                            fragmentBinding.actionButton.setText(screenShotsFragment.getString(num.intValue() > 0 ? R$string.delete
                                    : R$string.autoselect_and_clean));
                        } catch (Exception exception) {
                            ErrorLogger4.log(ScreenShotsFragment.class, "withBinding ERROR in ", "BaseFragment", exception);
                            Analytics analytics = Analytics.holder.getInstance();
                            String message = exception.getMessage();
                            analytics.track("binding_block_error", MapUtils.of(
                                    new KeyValue<>("fragment", ScreenShotsFragment.class.getSimpleName()),
                                    new KeyValue<>("error", message == null ? "unknown" : message),
                                    new KeyValue<>("error_type", exception.getClass().getSimpleName()),
                                    new KeyValue<>("stackTrace", Log.getStackTraceString(exception))));
                        }
                    } else {
                        DebugLogger.log(ScreenShotsFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        Analytics analytics = Analytics.holder.getInstance();
                        String fragmentName = ScreenShotsFragment.class.getSimpleName();
                        String stateName;
                        if (currentState == null || (stateName = currentState.name()) == null) {
                            stateName = "UNAVAILABLE";
                        }
                        analytics.track("binding_update_skipped", MapUtils.of(
                                new KeyValue<>("fragment", fragmentName),
                                new KeyValue<>("binding_null", "false"),
                                new KeyValue<>("view_null", String.valueOf(!viewPresent)),
                                new KeyValue<>("lifecycle_state", stateName)));
                    }
                } else {
                    AppInventory.logWarning(TextJoiner.join("withBinding skipped (binding=", ", viewPresent=", ") in ",
                            fragmentBinding != null, viewPresent), ScreenShotsFragment.class.getSimpleName(), "BaseFragment");
                    Analytics analytics = Analytics.holder.getInstance();
                    String fragmentName = ScreenShotsFragment.class.getSimpleName();
                    String bindingNull = String.valueOf(fragmentBinding == null);
                    String viewNull = String.valueOf(!viewPresent);
                    String stateName;
                    if (viewPresent) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = screenShotsFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception ignored) {
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    analytics.track("binding_update_skipped", MapUtils.of(
                            new KeyValue<>("fragment", fragmentName),
                            new KeyValue<>("binding_null", bindingNull),
                            new KeyValue<>("view_null", viewNull),
                            new KeyValue<>("lifecycle_state", stateName)));
                }
                // Returned whether the update was applied, skipped or failed.
                return xl7.a;
            }
            default:
                // Any kind other than 0 takes this path.
                return yads.m75.b((yads.m75) target, (yads.ko1) arg);
        }
    }
}
