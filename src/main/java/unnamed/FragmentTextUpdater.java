package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.R;

/*
 * Shows the number of found items in the fragment's counter text once its binding and view are available,
 * reporting failed or skipped updates to analytics.
 */
public final class FragmentTextUpdater implements Function1 {

    public final SystemFragment fragment;

    public FragmentTextUpdater(SystemFragment systemFragment) {
        fragment = systemFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Integer total = (Integer) obj;
        SystemFragment fragment = this.fragment;
        // Nothing is updated or reported while the trash result is shown, so this case never
        // reaches analytics.
        if (fragment.isResultShownForTrash()) {
            return Unit.INSTANCE;
        }
        SystemFragmentBinding binding = null;
        // If the getter throws, binding stays null and the skip branch below runs too, so one
        // failure sends both an error event and a skip event.
        try {
            binding = fragment.binding;
        } catch (Exception e) {
            ErrorLogger4.logError(SystemFragment.class, "withBinding getter failed in ", "BaseFragment", e);
             Analytics.holder.get().track("binding_getter_error",
                    MapUtils.mapOf(
                            new Pair2("fragment", SystemFragment.class.getSimpleName()),
                            new Pair2("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                            new Pair2("error_type", e.getClass().getSimpleName()),
                            new Pair2("stackTrace", Log.getStackTraceString(e))
                    )
            );
        }
        boolean bViewExists = fragment.getView() != null;
        if (binding==null || !bViewExists) {
            boolean hasBinding = binding != null;
            String fragmentName = SystemFragment.class.getSimpleName();
            WarningLogger.logWarning(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", hasBinding, bViewExists), fragmentName, "BaseFragment");
            String lifecycleState;
            // The view lifecycle is queried only when a view exists; "UNAVAILABLE" remains if that
            // lookup throws.
            if (bViewExists) {
                lifecycleState = "UNAVAILABLE";
                try {
                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception ignored) {
                }
            } else {
                lifecycleState = "NO_VIEW";
            }
            Analytics.holder.get().track("binding_update_skipped",
                    MapUtils.mapOf(
                            new Pair2("fragment", SystemFragment.class.getSimpleName()),
                            new Pair2("binding_null", String.valueOf(binding == null)),
                            new Pair2("view_null", String.valueOf(!bViewExists)),
                            new Pair2("lifecycle_state", lifecycleState)
                    )
            );
        }else {
            Lifecycle.State currentState = null;
            try {
                currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {
            }
            // A state that could not be read counts as destroyed, so the text is left unchanged.
            if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                try {
                    TextView tFoundItems = binding.tvFoundItems;
                    String found = fragment.resolveString(R.string.found);
                    String items = fragment.resolveString(R.string.items);
                    // With found "Found", items "items" and total 3 this gives "Found: 3 items"; a
                    // null total prints as "null".
                    String findItemsText = found + ": " + total + " " + items;
                    tFoundItems.setText(findItemsText);
                } catch (Exception e) {
                    // Failures while resolving strings or setting text are logged and reported,
                    // never rethrown.
                    ErrorLogger4.logError(SystemFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                     Analytics.holder.get().track("binding_block_error",
                            MapUtils.mapOf(
                                    new Pair2("fragment", SystemFragment.class.getSimpleName()),
                                    new Pair2("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                                    new Pair2("error_type", e.getClass().getSimpleName()),
                                    new Pair2("stackTrace", Log.getStackTraceString(e))
                            )
                    );
                }
            } else {
                DebugLogger.logDebug(SystemFragment.class,
                        "withBinding skipped (lifecycle destroyed) in ",
                        "BaseFragment");
                Analytics.holder.get().track(
                        "binding_update_skipped",
                        MapUtils.mapOf(
                                new Pair2("fragment", SystemFragment.class.getSimpleName()),
                                new Pair2("binding_null", "false"),
                                new Pair2("view_null", String.valueOf(!bViewExists)),
                                new Pair2("lifecycle_state", currentState != null ? currentState.name() : "UNAVAILABLE")
                        )
                );
            }
        }
        // Every path returns Unit, including the skipped and failed ones.
        return Unit.INSTANCE;
    }
}
