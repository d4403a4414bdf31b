/*
 * Runs one of three deferred actions, chosen by an integer kind, when invoke is called. Kind 0
 * refreshes the first-scan fragment's success animation only when its binding, view and view
 * lifecycle allow it. It reports each skip or failure to a logger and to Analytics, with the
 * fragment name and the cause, and then always asks the fragment to start its scan. Kind 1 and
 * every other kind hand the stored target to static methods of other classes and return their
 * result.
 */
package unnamed;

import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R$raw;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class BindingUpdateTask2 implements Supplier {
    /**
     * Selects the branch of invoke: 0 is the fragment update, 1 the ServicesRegistry call, and any
     * other value the yads.qy2 call. target must have the matching type, or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public BindingUpdateTask2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                FirstScanFragment fragment = (FirstScanFragment) this.target;
                String unknown = "unknown";
                FirstScanBinding binding;
                try {
                    // Reading the binding is wrapped because it can throw. A failure is logged,
                    // reported as binding_getter_error, and then handled exactly like a missing
                    // binding.
                    binding = fragment.binding;
                } catch (Exception e) {
                    ErrorLogger4.logError(FirstScanFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.companion.getInstance();
                    String simpleName = FirstScanFragment.class.getSimpleName();

                    String errorMsg = e.getMessage();
                    // A null exception message is reported as "unknown", so the analytics map
                    // never holds null for error.
                    String errorValue = errorMsg == null ? "unknown" : errorMsg;

                    analytics.logEvent(
                            "binding_getter_error",
                            MapUtils.mapOf(
                                    new Pair<>("fragment", simpleName),
                                    new Pair<>("error", errorValue),
                                    new Pair<>("error_type", e.getClass().getSimpleName()),
                                    new Pair<>("stackTrace", Log.getStackTraceString(e))
                            )
                    );
                    binding = null;
                }

                // Computed once up front, so the update branch and both skip reports use the same
                // answer.
                boolean viewAvailable = fragment.getView() != null;
                String value = "UNAVAILABLE";
                // Every exit from this block, by break or by falling through, reaches
                // startScanIfNeeded, so the scan starts whether the animation updated, failed or
                // was skipped.
                update:
                {
                    if (binding != null) {
                        LottieAnimationView animation = binding.animationView;
                        if (viewAvailable) {
                            Lifecycle.State currentState = null;
                            try {
                                // A failure to read the view lifecycle is swallowed and leaves
                                // currentState null, which the next check handles like DESTROYED.
                                currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception ex) {
                            }
                            if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                                try {
                                    // The animation is replaced and t() is called only while the
                                    // view lifecycle is not DESTROYED. Any exception here is
                                    // reported as binding_block_error and does not stop the scan
                                    // from starting.
                                    animation.setAnimation(R$raw.first_scan_success);
                                    animation.t();
                                    break update;
                                } catch (Exception e) {
                                    ErrorLogger4.logError(FirstScanFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                    Analytics analytics = Analytics.companion.getInstance();
                                    String simpleName = FirstScanFragment.class.getSimpleName();

                                    String errorMsg = e.getMessage();
                                    String errorValue;
                                    if (errorMsg != null) {
                                        errorValue = errorMsg;
                                    } else {
                                        errorValue = unknown;
                                    }

                                    analytics.logEvent(
                                            "binding_block_error",
                                            MapUtils.mapOf(
                                                    new Pair<>("fragment", simpleName),
                                                    new Pair<>("error", errorValue),
                                                    new Pair<>("error_type", e.getClass().getSimpleName()),
                                                    new Pair<>("stackTrace", Log.getStackTraceString(e))
                                            )
                                    );
                                    break update;
                                }
                            }
                            // Reached when the state is null or DESTROYED. binding_null is
                            // recorded as "false" because this path needs a non-null binding.
                            // lifecycle_state is the state name, for example "DESTROYED", or
                            // "UNAVAILABLE" when the state could not be read.
                            DebugLogger.logDebug(FirstScanFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            Analytics analytics = Analytics.companion.getInstance();
                            String simpleName = FirstScanFragment.class.getSimpleName();

                            if (currentState != null) {
                                String stateName = currentState.name();
                                if (stateName != null) {
                                    value = stateName;
                                }
                            }

                            analytics.logEvent(
                                    "binding_update_skipped",
                                    MapUtils.mapOf(
                                            new Pair<>("fragment", simpleName),
                                            new Pair<>("binding_null", "false"),
                                            new Pair<>("view_null", String.valueOf(!viewAvailable)),
                                            new Pair<>("lifecycle_state", value)
                                    )
                            );
                            break update;
                        }
                    }
                    // Reached when the binding is null or the view is absent. With no binding but
                    // a view present, lifecycle_state holds the current state name, for example
                    // "RESUMED". With no view it is "NO_VIEW", and if reading the state throws it
                    // stays "UNAVAILABLE".
                    boolean bindingPresent = binding != null;
                    WarningLogger.logWarning(MessageBuilder.formatFlags("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewAvailable), FirstScanFragment.class.getSimpleName(), "BaseFragment");
                    Analytics analytics = Analytics.companion.getInstance();
                    String simpleName = FirstScanFragment.class.getSimpleName();
                    String bindingNull = String.valueOf(binding == null);
                    String viewNull = String.valueOf(!viewAvailable);

                    if (viewAvailable) {
                        try {
                            value = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception ex) {
                        }
                    } else {
                        value = "NO_VIEW";
                    }

                    analytics.logEvent(
                            "binding_update_skipped",
                            MapUtils.mapOf(
                                    new Pair<>("fragment", simpleName),
                                    new Pair<>("binding_null", bindingNull),
                                    new Pair<>("view_null", viewNull),
                                    new Pair<>("lifecycle_state", value)
                            )
                    );
                }

                // Runs after every path through the update block; Unit.INSTANCE is what the
                // Supplier caller receives.
                fragment.startScanIfNeeded();
                return Unit.INSTANCE;
            }
            case 1:
                // Both remaining kinds return whatever the static method returns, unchanged.
                return ServiceProvider.f1((ServicesRegistry) this.target);
            default:
                return yads.qy2.f1((yads.qy2) this.target);
        }
    }
}
