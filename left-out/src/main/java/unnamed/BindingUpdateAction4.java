/*
 * One-argument action with two modes chosen by kind. Kind 0 takes a size for the big-files screen
 * and writes it into the binding's secondary text, after the can-be-freed label. It does this only
 * when the fragment has a binding, a view, and a view lifecycle that is known and not DESTROYED.
 * Every other outcome is logged and sent to analytics with the fragment name and either error
 * details or binding, view and lifecycle flags. Any other kind is a filter that tests whether a
 * search item's entry key, as a string, is in the held set.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.R$string;

import java.util.HashSet;

public final class BindingUpdateAction4 implements Function1 {
    public final int kind;
    public final Object target;

    public BindingUpdateAction4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object it) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    BigFilesFragment fragment = (BigFilesFragment) target;
                    Long size = (Long) it;
                    Unit result;
                    // While the trash result is visible the update is skipped entirely, with no
                    // logging.
                    if (fragment.isTrashResultVisible()) {
                        result = Unit.INSTANCE;
                    } else {
                        FragmentMainBinding binding;
                        // If the binding getter fails, the failure is reported as
                        // binding_getter_error with the fragment, the message (or "unknown"), the
                        // exception class and the stack trace, and the binding is then treated as
                        // missing.
                        try {
                            binding = fragment.binding;
                        } catch (Exception e) {
                            ErrorLogger4.logError(BigFilesFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                            Analytics analytics = Analytics.Companion.getInstance();
                            String simpleName = BigFilesFragment.class.getSimpleName();
                            Pair fragmentParam = new Pair<>("fragment", simpleName);
                            String message = e.getMessage();
                            String errorText = message == null ? "unknown" : message;
                            Pair[] params = new Pair[4];
                            params[0] = fragmentParam;
                            params[1] = new Pair<>("error", errorText);
                            String errorType = e.getClass().getSimpleName();
                            params[2] = new Pair<>("error_type", errorType);
                            String stackTrace = Log.getStackTraceString(e);
                            params[3] = new Pair<>("stackTrace", stackTrace);
                            analytics.logEventWithParams("binding_getter_error", PairMaps.mapOf(params));
                            binding = null;
                        }
                        boolean viewPresent;
                        if (fragment.getView() != null) {
                            viewPresent = true;
                        } else {
                            viewPresent = false;
                        }
                        // This default lifecycle label is kept when the state cannot be read.
                        // bindingMissing never changes, so binding_null below reduces to whether
                        // the binding is null.
                        String lifecycleState = "UNAVAILABLE";
                        boolean bindingMissing = true;
                        if (binding != null && viewPresent) {
                            Lifecycle.LifecycleState currentState = null;
                            // Lookup failures are swallowed and leave currentState null, which
                            // leads to the skipped branch with state UNAVAILABLE.
                            try {
                                currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                            } catch (Exception e) {
                            }
                            if (currentState != null && currentState != Lifecycle.LifecycleState.DESTROYED) {
                                try {
                                    TextView secondaryText = binding.secondaryText;
                                    String canBeFreed = fragment.getString(R$string.can_be_freed);
                                    // This checks size for null: a null size throws here and is
                                    // reported like any other failure in this block.
                                    size.getClass();
                                    secondaryText.setText(canBeFreed + ": " + SizeFormatter.Companion.format(size.longValue()));
                                } catch (Exception e) {
                                    ErrorLogger4.logError(BigFilesFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                    Analytics analytics = Analytics.Companion.getInstance();
                                    String simpleName = BigFilesFragment.class.getSimpleName();
                                    Pair fragmentParam = new Pair<>("fragment", simpleName);
                                    String message = e.getMessage();
                                    String errorText = message == null ? "unknown" : message;
                                    Pair[] params = new Pair[4];
                                    params[0] = fragmentParam;
                                    params[1] = new Pair<>("error", errorText);
                                    String errorType = e.getClass().getSimpleName();
                                    params[2] = new Pair<>("error_type", errorType);
                                    String stackTrace = Log.getStackTraceString(e);
                                    params[3] = new Pair<>("stackTrace", stackTrace);
                                    analytics.logEventWithParams("binding_block_error", PairMaps.mapOf(params));
                                }
                            } else {
                                // Reached with a binding and a view but a DESTROYED or unreadable
                                // state. Here binding_null and view_null are both "false", and
                                // lifecycle_state is the state name or UNAVAILABLE.
                                DebugLogger.logDebug(BigFilesFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                                Analytics analytics = Analytics.Companion.getInstance();
                                String simpleName = BigFilesFragment.class.getSimpleName();
                                Pair fragmentParam = new Pair<>("fragment", simpleName);
                                Pair bindingNullParam = new Pair<>("binding_null", "false");
                                String viewNull = String.valueOf(!viewPresent);
                                Pair viewNullParam = new Pair<>("view_null", viewNull);
                                if (currentState != null) {
                                    String stateName = currentState.name();
                                    if (stateName != null) {
                                        lifecycleState = stateName;
                                    }
                                }
                                analytics.logEventWithParams("binding_update_skipped", PairMaps.mapOf(fragmentParam, bindingNullParam, viewNullParam, new Pair<>("lifecycle_state", lifecycleState)));
                            }
                        } else {
                            // Reached when the binding or the view is missing. Example: a null
                            // binding with a view present gives binding_null "true", view_null
                            // "false" and the view lifecycle's state name; with no view the state
                            // is NO_VIEW.
                            boolean bindingPresent = binding != null;
                            String simpleName = BigFilesFragment.class.getSimpleName();
                            WarningLogger.logWarning(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", bindingPresent, viewPresent), simpleName,
                                    "BaseFragment");
                            Analytics analytics = Analytics.Companion.getInstance();
                            String fragmentName = BigFilesFragment.class.getSimpleName();
                            Pair fragmentParam = new Pair<>("fragment", fragmentName);
                            String bindingNull = String.valueOf(binding != null ? false : bindingMissing);
                            Pair bindingNullParam = new Pair<>("binding_null", bindingNull);
                            String viewNull = String.valueOf(!viewPresent);
                            Pair viewNullParam = new Pair<>("view_null", viewNull);
                            if (viewPresent) {
                                try {
                                    // If reading the state throws, lifecycle_state stays
                                    // UNAVAILABLE.
                                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                                } catch (Exception e) {
                                }
                            } else {
                                lifecycleState = "NO_VIEW";
                            }
                            analytics.logEventWithParams("binding_update_skipped", PairMaps.mapOf(fragmentParam, bindingNullParam, viewNullParam, new Pair<>("lifecycle_state", lifecycleState)));
                        }
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            default:
                {
                    // Returns a Boolean telling whether the item's entry key, converted with
                    // toString, is in the set. A null item fails the getClass check, and because
                    // matching is by string, keys must be stored in their toString form.
                    HashSet keys = (HashSet) target;
                    SearchItem item = (SearchItem) it;
                    item.getClass();
                    String key = item.entry.getKey().toString();
                    return keys.contains(key);
                }
        }
    }
}
