/*
 * Updates the found-items counter as a one-argument callback and runs a fixed order of checks
 * before it touches the view. It returns early when the trash result is shown, then reads the
 * binding, then checks the view and its lifecycle. The text is updated only when the binding and
 * the view are both present and the view lifecycle can be read and is not DESTROYED. Every other
 * path logs under the BaseFragment tag and sends an analytics event naming the fragment, so
 * skipped and failed updates can be told apart.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/*
 * Shows the number of found items in the fragment's counter text once its binding and view are available,
 * reporting failed or skipped updates to analytics.
 */
public final class FragmentTextUpdater implements Function1<Integer, Unit> {

    public final SystemFragment fragment;

    public FragmentTextUpdater(SystemFragment systemFragment) {
        fragment = systemFragment;
    }

    @Override
    public Unit invoke(Integer total) {
        SystemFragment fragment = this.fragment;
        // While the trash result is shown, the counter is left untouched and nothing is logged.
        if (fragment.isResultShownForTrash()) {
            return Unit.INSTANCE;
        }
        SystemFragmentBinding binding = null;
        try {
            binding = fragment.getBinding();
        } catch (Exception e) {
            Log.e("BaseFragment", "withBinding getter failed in " + SystemFragment.class.getSimpleName(), e);
             Analytics.getInstance().logEvent("binding_getter_error",
                    MapsKt.mapOf(
                            new Pair<>("fragment", SystemFragment.class.getSimpleName()),
                            new Pair<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                            new Pair<>("error_type", e.getClass().getSimpleName()),
                            new Pair<>("stackTrace", Log.getStackTraceString(e))
                    )
            );
        }
        boolean bViewExists = fragment.getView() != null;
        // The reported state is NO_VIEW when the view is gone. Otherwise it is the view
        // lifecycle's state name, or UNAVAILABLE if reading it throws.
        if (binding==null || !bViewExists) {
            boolean hasBinding = binding != null;
            String fragmentName = SystemFragment.class.getSimpleName();
            Log.w("BaseFragment", "withBinding skipped (binding=" + hasBinding + ", viewPresent=" + bViewExists + ") in " + fragmentName);
            String lifecycleState;
            if (bViewExists) {
                lifecycleState = "UNAVAILABLE";
                try {
                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception ignored) {
                }
            } else {
                lifecycleState = "NO_VIEW";
            }
            Analytics.getInstance().logEvent("binding_update_skipped",
                    MapsKt.mapOf(
                            new Pair<>("fragment", SystemFragment.class.getSimpleName()),
                            new Pair<>("binding_null", String.valueOf(binding == null)),
                            new Pair<>("view_null", String.valueOf(!bViewExists)),
                            new Pair<>("lifecycle_state", lifecycleState)
                    )
            );
        }else {
            // A null state here means getViewLifecycleOwner threw, and that case is reported as
            // skipped, the same as DESTROYED.
            Lifecycle.State currentState = null;
            try {
                currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception ignored) {
            }
            if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                try {
                    TextView tFoundItems = binding.foundItemsCount;
                    String found = fragment.getString(R.string.found);
                    String items = fragment.getString(R.string.items);
                    // For example, a total of 12 gives "<found>: 12 <items>" from the two string
                    // resources; a null total would print as null.
                    String findItemsText = found + ": " + total + " " + items;
                    tFoundItems.setText(findItemsText);
                } catch (Exception e) {
                    Log.e("BaseFragment", "withBinding ERROR in " + SystemFragment.class.getSimpleName(), e);
                     Analytics.getInstance().logEvent("binding_block_error",
                            MapsKt.mapOf(
                                    new Pair<>("fragment", SystemFragment.class.getSimpleName()),
                                    new Pair<>("error", e.getMessage() != null ? e.getMessage() : "unknown"),
                                    new Pair<>("error_type", e.getClass().getSimpleName()),
                                    new Pair<>("stackTrace", Log.getStackTraceString(e))
                            )
                    );
                }
            } else {
                // On this path binding_null is always false, because the binding was checked
                // non-null above.
                Log.d("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + SystemFragment.class.getSimpleName());
                Analytics.getInstance().logEvent(
                        "binding_update_skipped",
                        MapsKt.mapOf(
                                new Pair<>("fragment", SystemFragment.class.getSimpleName()),
                                new Pair<>("binding_null", "false"),
                                new Pair<>("view_null", String.valueOf(!bViewExists)),
                                new Pair<>("lifecycle_state", currentState != null ? currentState.name() : "UNAVAILABLE")
                        )
                );
            }
        }
        return Unit.INSTANCE;
    }
}
