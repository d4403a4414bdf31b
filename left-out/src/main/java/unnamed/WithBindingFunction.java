/*
 * Function1 whose behaviour is picked by kind: kind 0 updates a fragment's caption with an item
 * count, and kind 1 and any other value pass the target and the argument to static calls in
 * another package. The kind 0 path reads the binding, the view and the view lifecycle state,
 * guarding each read on its own, and writes the text only when all three are usable; every other
 * outcome is logged and reported as an analytics event instead of throwing.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.R$string;

public final class WithBindingFunction implements Function1 {
    public final int kind;
    public final Object target;

    public WithBindingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                BigFilesFragment fragment = (BigFilesFragment) this.target;
                Integer it = (Integer) obj;
                Unit result;
                // While the trash result is visible, the count is ignored and nothing is logged.
                if (fragment.isTrashResultVisible()) {
                    result = Unit.INSTANCE;
                } else {
                    FragmentMainBinding binding;
                    // A failing binding read is reported as binding_getter_error and then treated
                    // like a missing binding.
                    try {
                        binding = fragment.binding;
                    } catch (Exception e) {
                        ErrorLogger4.error(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        // A null exception message is reported as "unknown".
                        String message = e.getMessage();
                        Analytics.Companion.getInstance().logEventWithParams("binding_getter_error", MapUtils.mapOf(new Pair<>("fragment", BigFilesFragment.class.getSimpleName()), new Pair<>("error", message == null ? "unknown" : message), new Pair<>("error_type", e.getClass().getSimpleName()), new Pair<>("stackTrace", Log.getStackTraceString(e))));
                        binding = null;
                    }
                    boolean viewPresent = fragment.getView() != null;
                    if (binding != null && viewPresent) {
                        // Stays null if the view lifecycle cannot be read, which sends the update
                        // to the skipped branch below.
                        Lifecycle.State state = null;
                        try {
                            state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception e) {
                            // view lifecycle not available; the state stays unknown
                        }
                        // Only a known state other than DESTROYED allows the write; a null state
                        // is reported as UNAVAILABLE.
                        if (state != null && state != Lifecycle.State.DESTROYED) {
                            try {
                                TextView textView = binding.captionText;
                                // Example: it = 12 gives "12 " followed by the items string.
                                textView.setText(it + " " + fragment.getString(R$string.items));
                            } catch (Exception error) {
                                // Errors while setting the text are reported as
                                // binding_block_error and swallowed, so the caller still gets
                                // Unit.
                                ErrorLogger4.error(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", error);
                                String message = error.getMessage();
                                Analytics.Companion.getInstance().logEventWithParams("binding_block_error", MapUtils.mapOf(new Pair<>("fragment", BigFilesFragment.class.getSimpleName()), new Pair<>("error", message == null ? "unknown" : message), new Pair<>("error_type", error.getClass().getSimpleName()), new Pair<>("stackTrace", Log.getStackTraceString(error))));
                            }
                        } else {
                            // Reached with both a binding and a view present, so binding_null is
                            // always reported as "false".
                            ClassWarnLogger.warn(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            String lifecycleState = state == null ? "UNAVAILABLE" : state.name();
                            Analytics.Companion.getInstance().logEventWithParams("binding_update_skipped", MapUtils.mapOf(new Pair<>("fragment", BigFilesFragment.class.getSimpleName()), new Pair<>("binding_null", "false"), new Pair<>("view_null", String.valueOf(!viewPresent)), new Pair<>("lifecycle_state", lifecycleState)));
                        }
                    } else {
                        // Reached when the binding is null, the view is null, or both; the event
                        // records which.
                        boolean bindingPresent = binding != null;
                        String tag = BigFilesFragment.class.getSimpleName();
                        WarnLogger.warn(MessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), tag, "BaseFragment");
                        String lifecycleState;
                        // Without a view the lifecycle is not read at all and the state is
                        // reported as NO_VIEW; with a view, a failed read leaves UNAVAILABLE.
                        if (viewPresent) {
                            lifecycleState = "UNAVAILABLE";
                            try {
                                lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                            } catch (Exception e2) {
                                // view lifecycle not available; keep "UNAVAILABLE"
                            }
                        } else {
                            lifecycleState = "NO_VIEW";
                        }
                        Analytics.Companion.getInstance().logEventWithParams("binding_update_skipped", MapUtils.mapOf(new Pair<>("fragment", BigFilesFragment.class.getSimpleName()), new Pair<>("binding_null", String.valueOf(binding == null)), new Pair<>("view_null", String.valueOf(!viewPresent)), new Pair<>("lifecycle_state", lifecycleState)));
                    }
                    // Every kind 0 path ends in Unit, the error paths included.
                    result = Unit.INSTANCE;
                }
                return result;
            case 1:
                return yads.af5.a((SizesConsumer) this.target, (int[]) obj);
            default:
                return yads.zm2.b((yads.zm2) this.target, (yads.m72) obj);
        }
    }
}
