/*
 * A kind-dispatched one-argument function with two jobs. Kind 0 renders one Map.Entry of the
 * target MapBase as "key=value", writing "(this Map)" for self-references so a map that contains
 * itself doesn't recurse while printing. Any other kind takes a pair of byte counts and writes the
 * can-be-freed status line on a DuplicatePhotosFragment. That path first checks the binding, the
 * view and the view lifecycle, and sends every failure or skipped update to the log and to
 * Analytics with the fragment's simple name.
 */
package unnamed;

import android.util.Log;

import com.zenbevex.superapp.R$string;

import java.util.Map;

public final class TaggedFunction implements ox2 {

    public final int kind;
    public final Object target;

    public TaggedFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                MapBase map = (MapBase) target;
                Map.Entry entry = (Map.Entry) arg;
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                // The identity check (==) replaces only the map itself; an entry mapping "a" to
                // the map yields "a=(this Map)".
                if (key == map) {
                    key = "(this Map)";
                }
                sb.append(key).append('=');
                Object value = entry.getValue();
                if (value == map) {
                    value = "(this Map)";
                }
                return sb.append(value).toString();
            default:
                DuplicatePhotosFragment fragment = (DuplicatePhotosFragment) target;
                KeyValuePair keyValuePair = (KeyValuePair) arg;
                // first is the freeable amount and second the total; any Number is accepted and
                // narrowed to long.
                long freeBytes = ((Number) keyValuePair.first).longValue();
                long totalSize = ((Number) keyValuePair.second).longValue();
                PhotosFragmentBinding binding = null;
                // An exception while reading binding is reported as binding_getter_error and
                // leaves binding null, which sends control to the skipped branch below.
                try {
                    binding = fragment.binding;
                } catch (Exception e) {
                    DebugLogger.log(DuplicatePhotosFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.AnalyticsHolder.get();
                    String simpleName = DuplicatePhotosFragment.class.getSimpleName();
                    KeyValuePair[] pairArr = new KeyValuePair[4];
                    // Each error report carries four fields: fragment, error (the message, or
                    // "unknown" when it is null), error_type and the full stack trace.
                    pairArr[0] = new KeyValuePair<>("fragment", simpleName);
                    String message = e.getMessage();
                    pairArr[1] = new KeyValuePair<>("error", message != null ? message : "unknown");
                    pairArr[2] = new KeyValuePair<>("error_type", e.getClass().getSimpleName());
                    pairArr[3] = new KeyValuePair<>("stackTrace", Log.getStackTraceString(e));
                    analytics.track("binding_getter_error", MapUtils.mapOf(pairArr));
                }
                // hasView is read once and used both for the guard and for the view_null field of
                // the reports.
                boolean hasView = fragment.getView() != null;
                if (binding != null && hasView) {
                    d04.b currentState = null;
                    // If the lifecycle lookup throws, currentState stays null, and the update is
                    // skipped just as for DESTROYED.
                    try {
                        currentState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                    }
                    // The text is written only while the view lifecycle is known and not
                    // DESTROYED. It is can_be_freed, ": ", the formatted free size, " ", the of
                    // string, " " and the formatted total.
                    if (currentState != null && currentState != d04.b.DESTROYED) {
                        try {
                            binding.statusText.setText(fragment.getString(R$string.can_be_freed) + ": "
                                    + SizeFormatter.Companion.format(freeBytes) + " "
                                    + fragment.getString(R$string.of) + " "
                                    + SizeFormatter.Companion.format(totalSize));
                        } catch (Exception e) {
                            // A failure while setting the text is reported as binding_block_error
                            // and not rethrown, so invoke still returns normally.
                            DebugLogger.log(DuplicatePhotosFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            Analytics analytics = Analytics.AnalyticsHolder.get();
                            String simpleName = DuplicatePhotosFragment.class.getSimpleName();
                            KeyValuePair[] pairArr = new KeyValuePair[4];
                            pairArr[0] = new KeyValuePair<>("fragment", simpleName);
                            String message = e.getMessage();
                            pairArr[1] = new KeyValuePair<>("error", message != null ? message : "unknown");
                            pairArr[2] = new KeyValuePair<>("error_type", e.getClass().getSimpleName());
                            pairArr[3] = new KeyValuePair<>("stackTrace", Log.getStackTraceString(e));
                            analytics.track("binding_block_error", MapUtils.mapOf(pairArr));
                        }
                    } else {
                        // Binding and view are both present in this branch, so binding_null is
                        // "false" and view_null works out to "false".
                        ClassLogger.log(DuplicatePhotosFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        Analytics analytics = Analytics.AnalyticsHolder.get();
                        String simpleName = DuplicatePhotosFragment.class.getSimpleName();
                        KeyValuePair fragmentPair = new KeyValuePair<>("fragment", simpleName);
                        KeyValuePair bindingPair = new KeyValuePair<>("binding_null", "false");
                        KeyValuePair viewPair = new KeyValuePair<>("view_null", String.valueOf(!hasView));
                        String stateName;
                        // lifecycle_state is the enum name, or "UNAVAILABLE" when the lookup
                        // failed and currentState stayed null.
                        if (currentState == null || (stateName = currentState.name()) == null) {
                            stateName = "UNAVAILABLE";
                        }
                        analytics.track("binding_update_skipped", MapUtils.mapOf(fragmentPair, bindingPair, viewPair,
                                new KeyValuePair<>("lifecycle_state", stateName)));
                    }
                } else {
                    // Reached when binding is null or the fragment has no view; the log line
                    // records both flags.
                    boolean bindingPresent = binding != null;
                    TagLogger.log(BooleanMessage.format("withBinding skipped (binding=", ", viewPresent=", ") in ",
                            bindingPresent, hasView), DuplicatePhotosFragment.class.getSimpleName(), "BaseFragment");
                    Analytics analytics = Analytics.AnalyticsHolder.get();
                    String simpleName = DuplicatePhotosFragment.class.getSimpleName();
                    KeyValuePair fragmentPair = new KeyValuePair<>("fragment", simpleName);
                    KeyValuePair bindingPair = new KeyValuePair<>("binding_null", String.valueOf(binding == null));
                    KeyValuePair viewPair = new KeyValuePair<>("view_null", String.valueOf(!hasView));
                    String stateName;
                    // The lifecycle state is looked up only when a view exists, and stays
                    // "UNAVAILABLE" if that lookup throws; without a view the report says
                    // "NO_VIEW".
                    if (hasView) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception e) {
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    analytics.track("binding_update_skipped", MapUtils.mapOf(fragmentPair, bindingPair, viewPair,
                            new KeyValuePair<>("lifecycle_state", stateName)));
                }
                return xl7.a;
        }
    }
}
