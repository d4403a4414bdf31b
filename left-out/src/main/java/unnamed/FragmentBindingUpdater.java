/*
 * One function object that branches on kind, with target holding whatever kind needs. Kind 0 takes
 * an item count for a JunkFragment, updates its count text only while a binding, a view and a live
 * view lifecycle exist, logs and reports each skip or error to analytics, then updates the action
 * button. Kind 1 passes the target and a boolean to yads.bl1.b, and any other kind passes the
 * target and argument to g0.a; both return that call's result.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.R$string;

public final class FragmentBindingUpdater implements UnaryFunction {

    public final int kind;
    public final Object target;

    /**
     * target's type must match kind: JunkFragment for 0, yads.hl1 for 1, g0 otherwise; a mismatch
     * throws ClassCastException inside invoke.
     */
    public FragmentBindingUpdater(Object fragment, int kind) {
        this.kind = kind;
        target = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                JunkFragment fragment = (JunkFragment) target;
                // For kind 0, p1 must be an Integer; a null throws when unboxed in the itemCount >
                // 0 check.
                Integer itemCount = (Integer) p1;
                // While the trash result is shown, neither the text nor the action button changes.
                if (!fragment.isShowingTrashResult()) {
                    FragmentJunkBinding binding;
                    // Reading the binding can throw; the error is logged and reported, then
                    // handled as a missing binding.
                    try {
                        binding = fragment.binding;
                    } catch (Exception e) {
                        ErrorLogger4.log(JunkFragment.class, "withBinding getter failed in ", "BaseFragment", e);

                        // Track in analytics
                        Analytics.Companion.getInstance().logEvent("binding_getter_error", MapUtils.mapOf(
                                new KeyValue<>("fragment", JunkFragment.class.getSimpleName()),
                                new KeyValue<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                                new KeyValue<>("error_type", e.getClass().getSimpleName()),
                                new KeyValue<>("stackTrace", Log.getStackTraceString(e))
                        ));
                        binding = null;
                    }

                    boolean hasView = fragment.getView() != null;
                    if (binding != null && hasView) {
                        // Check the view lifecycle state before touching the binding
                        AppLifecycle.State lifecycleState = null;
                        // If the view lifecycle owner can't be read, the state stays null and the
                        // text update is skipped.
                        try {
                            lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception e) {
                            // ViewLifecycleOwner may not be available
                        }

                        // Only update UI while the view lifecycle is not destroyed
                        if (lifecycleState != null && lifecycleState != AppLifecycle.State.DESTROYED) {
                            try {
                                // The text is the count, a space and the localized items string,
                                // so 5 becomes "5 " followed by that string.
                                binding.itemsCountText.setText(itemCount + " " + fragment.getString(R$string.items));
                            } catch (Exception e) {
                                ErrorLogger4.log(JunkFragment.class, "withBinding ERROR in ", "BaseFragment", e);

                                // Track in analytics
                                Analytics.Companion.getInstance().logEvent("binding_block_error", MapUtils.mapOf(
                                        new KeyValue<>("fragment", JunkFragment.class.getSimpleName()),
                                        new KeyValue<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                                        new KeyValue<>("error_type", e.getClass().getSimpleName()),
                                        new KeyValue<>("stackTrace", Log.getStackTraceString(e))
                                ));
                            }
                        } else {
                            // In this branch binding_null is always false, because a binding was
                            // present.
                            DebugLogger.log(JunkFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");

                            // Track skipped updates
                            Analytics.Companion.getInstance().logEvent("binding_update_skipped", MapUtils.mapOf(
                                    new KeyValue<>("fragment", JunkFragment.class.getSimpleName()),
                                    new KeyValue<>("binding_null", String.valueOf(false)),
                                    new KeyValue<>("view_null", String.valueOf(!hasView)),
                                    new KeyValue<>("lifecycle_state", lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE")
                            ));
                        }
                    } else {
                        // Track binding null warnings
                        boolean hasBinding = binding != null;
                        // The message carries both flags so the log shows whether the binding, the
                        // view or both were missing.
                        WarningLogger.log(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", hasBinding, hasView), JunkFragment.class.getSimpleName(), "BaseFragment");

                        String lifecycleName;
                        // With no view there is no view lifecycle to ask, so NO_VIEW is reported;
                        // with a view, UNAVAILABLE remains if the owner can't be read.
                        if (hasView) {
                            lifecycleName = "UNAVAILABLE";
                            try {
                                lifecycleName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                            } catch (Exception e) {
                                // ViewLifecycleOwner may not be available
                            }
                        } else {
                            lifecycleName = "NO_VIEW";
                        }

                        // Track in analytics
                        Analytics.Companion.getInstance().logEvent("binding_update_skipped", MapUtils.mapOf(
                                new KeyValue<>("fragment", JunkFragment.class.getSimpleName()),
                                new KeyValue<>("binding_null", String.valueOf(binding == null)),
                                new KeyValue<>("view_null", String.valueOf(!hasView)),
                                new KeyValue<>("lifecycle_state", lifecycleName)
                        ));
                    }

                    // Runs whether or not the text was written, passing true only for a positive
                    // count, so 0 items passes false.
                    fragment.updateActionButton(itemCount > 0);
                }
                // Kind 0 always returns the Unit singleton rather than a computed value.
                return UnitValue.INSTANCE;

            }
            case 1: {
                yads.hl1 strategyPath = (yads.hl1) target;
                // For kind 1, p1 must be a Boolean; a null throws on unboxing.
                boolean isSelected = (boolean) p1;
                return yads.bl1.b(strategyPath, isSelected);
            }
            // Every kind other than 0 and 1 takes this branch.
            default: {
                com.yandex.mobile.ads.mediation.mintegral.g0 caller = (com.yandex.mobile.ads.mediation.mintegral.g0) target;
                return com.yandex.mobile.ads.mediation.mintegral.g0.a(caller, p1);
            }
        }
    }
}
