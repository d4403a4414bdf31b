/*
 * Packs four one-argument callbacks into a single Function1, picked by the id given at
 * construction, with the target cast to the type that id expects. Id 0 writes a found-items count
 * into a big-files screen only while its binding, view and view lifecycle are all usable, and
 * reports every skip or failure to analytics instead of throwing. Id 1 records an observed value
 * into a subscription state, which grows from one stored object into a watch set. Ids 2 and above
 * forward to yads helpers.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.R$string;

public final class WithBindingHandler implements Function1 {
    public final int id;
    public final Object target;

    public WithBindingHandler(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (id) {
            case 0: {
                BigFilesFragment fragment = (BigFilesFragment) target;
                Integer itemCount = (Integer) p1;
                Unit result;
                // While the trash result is visible, the count is not shown and no analytics are
                // sent; the call just returns Unit.
                if (fragment.isTrashResultVisible()) {
                    result = Unit.INSTANCE;
                } else {
                    BigFilesBinding binder;
                    try {
                        binder = fragment.binding;
                    } catch (Exception e) {
                        ErrorLogger.log(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        String message = e.getMessage();
                        Analytics.Companion.getInstance().logEventWithParams("binding_getter_error", MapUtils.mapOf(
                                new KeyValuePair<>("fragment", BigFilesFragment.class.getSimpleName()),
                                new KeyValuePair<>("error", message == null ? "unknown" : message),
                                new KeyValuePair<>("error_type", e.getClass().getSimpleName()),
                                new KeyValuePair<>("stackTrace", Log.getStackTraceString(e))
                        ));
                        binder = null;
                    }
                    // The view check is taken once and reused by the guard, the skip reports and
                    // the view_null flag, so all three agree.
                    boolean viewAlive = fragment.getView() != null;

                    if (binder != null && viewAlive) {
                        Lifecycle.State lifecycleState = null;
                        // Any exception here is dropped and leaves the state null, which the check
                        // below handles the same way as DESTROYED.
                        try {
                            lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception e) {
                        }
                        // Every state other than DESTROYED passes, including INITIALIZED. With
                        // found and items as the two localized strings, itemCount 12 yields the
                        // text "found: 12 items".
                        if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                            try {
                                TextView foundText = binder.foundCountText;
                                String foundStr = fragment.getString(R$string.found);
                                String itemsStr = fragment.getString(R$string.items);
                                foundText.setText(foundStr + ": " + itemCount + " " + itemsStr);
                            } catch (Exception e) {
                                ErrorLogger.log(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                String message = e.getMessage();
                                Analytics.Companion.getInstance().logEventWithParams("binding_block_error", MapUtils.mapOf(
                                        new KeyValuePair<>("fragment", BigFilesFragment.class.getSimpleName()),
                                        new KeyValuePair<>("error", message == null ? "unknown" : message),
                                        new KeyValuePair<>("error_type", e.getClass().getSimpleName()),
                                        new KeyValuePair<>("stackTrace", Log.getStackTraceString(e))
                                ));
                            }
                        } else {
                            // Reached only with a non-null binding and a present view, which is
                            // why binding_null is sent as the fixed string false.
                            DebugLogger.log(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            String stateName;
                            // A state that could not be read is reported as UNAVAILABLE.
                            if (lifecycleState == null || (stateName = lifecycleState.name()) == null) {
                                stateName = "UNAVAILABLE";
                            }
                            Analytics.Companion.getInstance().logEventWithParams("binding_update_skipped", MapUtils.mapOf(
                                    new KeyValuePair<>("fragment", BigFilesFragment.class.getSimpleName()),
                                    new KeyValuePair<>("binding_null", "false"),
                                    new KeyValuePair<>("view_null", String.valueOf(!viewAlive)),
                                    new KeyValuePair<>("lifecycle_state", stateName)
                            ));
                        }
                    } else {
                        String simpleName = BigFilesFragment.class.getSimpleName();
                        // Here the binding is null, the view is absent, or both; the warning
                        // carries both flags.
                        WarningLogger.log(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", binder != null, viewAlive), simpleName, "BaseFragment");
                        String stateName;
                        // With a view present, the lifecycle state is read again for the report
                        // and falls back to UNAVAILABLE if that read throws; without a view it is
                        // reported as NO_VIEW.
                        if (viewAlive) {
                            stateName = "UNAVAILABLE";
                            try {
                                stateName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                            } catch (Exception e) {
                            }
                        } else {
                            stateName = "NO_VIEW";
                        }
                        Analytics.Companion.getInstance().logEventWithParams("binding_update_skipped", MapUtils.mapOf(
                                new KeyValuePair<>("fragment", BigFilesFragment.class.getSimpleName()),
                                new KeyValuePair<>("binding_null", String.valueOf(binder == null)),
                                new KeyValuePair<>("view_null", String.valueOf(!viewAlive)),
                                new KeyValuePair<>("lifecycle_state", stateName)
                        ));
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                // Observed values are kept in one of two shapes: a single object in
                // workingSoleWatchedObject, or a WatchSet once a second value arrives. The two
                // fields are not meant to be set together.
                SnapshotSubscriptionState manager = (SnapshotSubscriptionState) target;
                Object obsValue = p1;
                Subscription managerObj = manager.subscription;
                if (!Intrinsics.areEqual(manager.subscription, managerObj)) {
                    StateChecks.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                }
                WatchSet<Object> visitedSet = manager.workingWatchSet;
                Object lastVisitedObject = manager.workingSoleWatchedObject;
                // First value: the set and the sole object are both null, so the value becomes the
                // sole object. Second value: the sole object and the new value go into a new set,
                // and the sole field is cleared. Later values go straight into the set.
                if (visitedSet == null) {
                    if (lastVisitedObject == null) {
                        manager.workingSoleWatchedObject = obsValue;
                    } else {
                        WatchSet<Object> h = WatchSets.create();
                        h.add(lastVisitedObject);
                        h.add(obsValue);
                        manager.workingWatchSet = h;
                        manager.workingSoleWatchedObject = null;
                    }
                } else {
                    // A sole object alongside a set breaks the two-shape rule, and that is
                    // reported through StateChecks.fail before the value is added.
                    if (lastVisitedObject != null) {
                        StateChecks.fail("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                    }
                    visitedSet.add(obsValue);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Id 2 passes the target and an int array to the yads.af5 helper and returns its
                // result.
                return yads.af5.b((ViewSizeProvider) target, (int[]) p1);
            }
            default: {
                // Any other id passes the target and the argument to yads.zm2.c and returns its
                // result.
                return yads.zm2.c((yads.zm2) target, (yads.m72) p1);
            }
        }
    }
}
