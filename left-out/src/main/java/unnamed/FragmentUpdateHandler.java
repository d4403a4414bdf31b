/*
 * Handles one argument in a way picked by the type code. A non-zero type treats the target as a
 * SystemFragment and the argument as an item count. It updates the count text and the buttons only
 * when the binding, the view and a view lifecycle that is not destroyed are all present; otherwise
 * it logs why it skipped and sends an analytics event. Type 0 regroups the list argument on a
 * DuplicateVideosViewModel, but only while that model is observing. Every path returns
 * Unit.INSTANCE.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.R$string;

import java.util.List;

public final class FragmentUpdateHandler implements Function1 {
    public final int type;
    public final Object target;

    public FragmentUpdateHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        if(this.type != 0) {
            SystemFragment systemFragment = (SystemFragment) this.target;
            Integer count = (Integer) p1;
            // The fragment itself can ask to skip, and in that case nothing is logged.
            if(systemFragment.shouldSkipUpdate()) {
                return Unit.INSTANCE;
            }
            SystemFragmentBinding binding;
            // A failure while reading the binding is logged with its message (or "unknown"), its
            // class and its stack trace, and the binding is then treated as null.
            try {
                binding = systemFragment.binding;
            }
            catch(Exception e) {
                ErrorLogger.log(SystemFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                Analytics analytics = Analytics.Companion.getInstance();
                String s = SystemFragment.class.getSimpleName();
                analytics.logEventWithParams("binding_getter_error", MapUtils.mapOf(new Pair("fragment", s), new Pair("error", e.getMessage() == null ? "unknown" : e.getMessage()), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))));
                binding = null;
            }
            boolean z1 = systemFragment.getView() != null;
            // Both a binding and a view are needed; if either is missing, control falls through to
            // the warning path below.
            if(binding != null && z1) {
                ViewLifecycle.State state = null;
                try {
                    // A lookup that throws leaves state null, and that case is handled like a
                    // destroyed lifecycle.
                    state = systemFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                }
                catch(Exception ignored) {
                }
                // Only a state that is present and not DESTROYED reaches the update. Errors inside
                // the update are logged and not rethrown.
                if(state != null && state != ViewLifecycle.State.DESTROYED) {
                    try {
                        TextView itemsCountText = binding.itemsCountText;
                        // The text is the count, a space and the items string, so a count of 3
                        // gives "3 " followed by that string. updateButtons gets true only for a
                        // count above 0.
                        itemsCountText.setText(count + " " + systemFragment.resolveString(R$string.items));
                        systemFragment.updateButtons(count.intValue() > 0);
                    }
                    catch(Exception e) {
                        ErrorLogger.log(SystemFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                        Analytics analytics = Analytics.Companion.getInstance();
                        String s1 = SystemFragment.class.getSimpleName();
                        analytics.logEventWithParams("binding_block_error", MapUtils.mapOf(new Pair("fragment", s1), new Pair("error", e.getMessage() == null ? "unknown" : e.getMessage()), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))));
                    }
                }
                else {
                    InfoLogger.log(SystemFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    Analytics analytics = Analytics.Companion.getInstance();
                    String s4 = SystemFragment.class.getSimpleName();
                    String lifecycleState;
                    // The state name is reported, or UNAVAILABLE when the lookup failed.
                    // binding_null is fixed to "false" because this branch needs a non-null
                    // binding.
                    if(state == null || (lifecycleState = state.name()) == null) {
                        lifecycleState = "UNAVAILABLE";
                    }
                    analytics.logEventWithParams("binding_update_skipped", MapUtils.mapOf(new Pair("fragment", s4), new Pair("binding_null", "false"), new Pair("view_null", String.valueOf(!z1)), new Pair("lifecycle_state", lifecycleState)));
                }
                return Unit.INSTANCE;
            }

            String s2 = SystemFragment.class.getSimpleName();
            WarningLogger.log(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", (binding != null), z1), s2, "BaseFragment");
            Analytics analytics = Analytics.Companion.getInstance();
            String s3 = SystemFragment.class.getSimpleName();
            String lifecycleState;
            // With a view present, the lifecycle is queried again and UNAVAILABLE is kept if that
            // query throws. Without a view, NO_VIEW is reported.
            if(z1) {
                lifecycleState = "UNAVAILABLE";
                try {
                    lifecycleState = systemFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                }
                catch(Exception ignored) {
                }
            }
            else {
                lifecycleState = "NO_VIEW";
            }
            analytics.logEventWithParams("binding_update_skipped", MapUtils.mapOf(new Pair("fragment", s3), new Pair("binding_null", String.valueOf(binding == null)), new Pair("view_null", String.valueOf(!z1)), new Pair("lifecycle_state", lifecycleState)));
            return Unit.INSTANCE;
        }

        DuplicateVideosViewModel duplicateVideosViewModel = (DuplicateVideosViewModel) this.target;
        // A list that arrives while the model is not observing is dropped, so duplicateGroups
        // keeps its previous value.
        if(duplicateVideosViewModel.isObserving) {
            duplicateVideosViewModel.duplicateGroups = DuplicateVideosViewModel.groupDuplicates(duplicateVideosViewModel, ((List)p1));
        }
        return Unit.INSTANCE;
    }
}
