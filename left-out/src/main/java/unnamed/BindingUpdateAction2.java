/*
 * Runs one of two actions chosen by kind. Kind 0 updates a duplicate-videos fragment's size text
 * with the freeable byte count passed in and the view model's total. It does this only when the
 * binding and view exist and the view lifecycle is readable and not DESTROYED. Each caught failure
 * or skip is logged and sent as an analytics event with the fragment name and diagnostic fields.
 * Any other kind returns a duration taken from the stored target.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.R$string;

public final class BindingUpdateAction2 implements UnaryFunction {
    public final int kind;
    public final Object target;

    public BindingUpdateAction2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object args) {
        DuplicateVideosFragment duplicateVideosFragment;
        Lifecycle.LifecycleState currentState;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                DuplicateVideosBinding binding = null;
                duplicateVideosFragment = (DuplicateVideosFragment) target;
                Long l = (Long) args;
                // Reading the binding can throw. The failure is reported as binding_getter_error,
                // binding stays null, and so the skip branch runs.
                try {
                    binding = duplicateVideosFragment
                            .binding;
                } catch (Exception e) {
                    ErrorLogger.logError(DuplicateVideosFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.Companion.getInstance();
                    String simpleName = DuplicateVideosFragment.class.getSimpleName();
                    KeyValuePair[] keyValuePairArr = new KeyValuePair[4];
                    String message = e.getMessage();
                    // A null exception message is reported as "unknown" so the error field has a
                    // value.
                    if (message == null) {
                        message = "unknown";
                    }
                    keyValuePairArr[0] = new KeyValuePair<>("fragment", simpleName);
                    keyValuePairArr[1] = new KeyValuePair<>("error", message);
                    keyValuePairArr[2] = new KeyValuePair<>("error_type", e.getClass().getSimpleName());
                    keyValuePairArr[3] = new KeyValuePair<>("stackTrace", Log.getStackTraceString(e));
                    analytics.logEvent("binding_getter_error", MapUtils.mapOf(keyValuePairArr));
                }
                // z starts true and is cleared only in the skip branch when binding is non-null,
                // so there it ends up meaning "binding is null".
                boolean z = true;
                boolean z2 = duplicateVideosFragment.getView() != null;
                // Continues only when both the binding and the fragment's view exist; otherwise
                // the final else branch logs a warning and a binding_update_skipped event.
                if (!(binding == null || !z2)) {
                    Lifecycle.LifecycleState lifecycleState = null;
                    // Reaching the view lifecycle owner can throw. A failure leaves currentState
                    // null, which the next check treats the same as DESTROYED.
                    try {
                        currentState = duplicateVideosFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception unused) {
                        currentState = lifecycleState;
                    }
                    if (currentState != null && currentState != Lifecycle.LifecycleState.DESTROYED) {
                        try {
                            TextView textView = binding.sizeText;
                            String string = duplicateVideosFragment.getString(R$string.can_be_freed);
                            l.getClass();
                            // The text is built as "<can_be_freed>: <freed> <of> <total>". For
                            // example, if the formatter gives "1.2 GB" and "5 GB", the text reads
                            // can_be_freed: 1.2 GB of 5 GB.
                            String c = SizeFormatter.Companion.format(l);
                            String string2 = duplicateVideosFragment.getString(R$string.of);
                            DuplicateVideosViewModel duplicateVideosViewModel = duplicateVideosFragment.viewModel;
                            // A null viewModel never reaches setText, because this path ends in a
                            // throw, which the catch below handles like any other Exception.
                            if (duplicateVideosViewModel != null) {
                                Object d = duplicateVideosViewModel.totalSize.getValue();
                                // getClass null-checks the total value, so a null total throws
                                // NullPointerException, which is caught and reported as
                                // binding_block_error.
                                d.getClass();
                                textView.setText(string + ": " + c + " " + string2 + " " + SizeFormatter.Companion.format(((Number) d).longValue()));
                            } else {
                                Intrinsics.throwUninitializedProperty("viewModel");
                                throw null;
                            }
                        } catch (Exception e2) {
                            ErrorLogger.logError(DuplicateVideosFragment.class, "withBinding ERROR in ", "BaseFragment", e2);
                            Analytics analytics2 = Analytics.Companion.getInstance();
                            String simpleName2 = DuplicateVideosFragment.class.getSimpleName();
                            KeyValuePair[] keyValuePairArr2 = new KeyValuePair[4];
                            String message2 = e2.getMessage();
                            if (message2 == null) {
                                message2 = "unknown";
                            }
                            keyValuePairArr2[0] = new KeyValuePair<>("fragment", simpleName2);
                            keyValuePairArr2[1] = new KeyValuePair<>("error", message2);
                            keyValuePairArr2[2] = new KeyValuePair<>("error_type", e2.getClass().getSimpleName());
                            keyValuePairArr2[3] = new KeyValuePair<>("stackTrace", Log.getStackTraceString(e2));
                            analytics2.logEvent("binding_block_error", MapUtils.mapOf(keyValuePairArr2));
                        }
                    } else {
                        // Reached when the binding and view exist but the state is null or
                        // DESTROYED, so binding_null and view_null are both reported as "false".
                        DebugLogger.logDebug(DuplicateVideosFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        Analytics analytics3 = Analytics.Companion.getInstance();
                        String simpleName3 = DuplicateVideosFragment.class.getSimpleName();
                        KeyValuePair[] keyValuePairArr3 = new KeyValuePair[4];
                        keyValuePairArr3[0] = new KeyValuePair<>("fragment", simpleName3);
                        keyValuePairArr3[1] = new KeyValuePair<>("binding_null", String.valueOf(binding == null));
                        keyValuePairArr3[2] = new KeyValuePair<>("view_null", String.valueOf(!z2));
                        String name2;
                        // A null state, which comes from a failed lifecycle lookup, is reported as
                        // UNAVAILABLE.
                        if (currentState == null || (name2 = currentState.name()) == null) {
                            name2 = "UNAVAILABLE";
                        }
                        keyValuePairArr3[3] = new KeyValuePair<>("lifecycle_state", name2);
                        analytics3.logEvent("binding_update_skipped", MapUtils.mapOf(keyValuePairArr3));
                    }
                } else {
                    // Reached when the binding or the view is missing. The two flags passed are
                    // whether the binding is non-null and whether the view is present.
                    WarningLogger.logWarning(MessageFormatter.formatFlags("withBinding skipped (binding=", ", viewPresent=", ") in ", binding != null, z2), DuplicateVideosFragment.class.getSimpleName(), "BaseFragment");
                    Analytics analytics4 = Analytics.Companion.getInstance();
                    String simpleName4 = DuplicateVideosFragment.class.getSimpleName();
                    KeyValuePair[] keyValuePairArr4 = new KeyValuePair[4];
                    keyValuePairArr4[0] = new KeyValuePair<>("fragment", simpleName4);
                    if (binding != null) {
                        z = false;
                    }
                    keyValuePairArr4[1] = new KeyValuePair<>("binding_null", String.valueOf(z));
                    keyValuePairArr4[2] = new KeyValuePair<>("view_null", String.valueOf(!z2));
                    // lifecycle_state is NO_VIEW when there is no view, the current state's name
                    // when it can be read, and UNAVAILABLE when reading it throws.
                    String name3 = "UNAVAILABLE";
                    if (z2) {
                        try {
                            name3 = duplicateVideosFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception unused2) {
                            // the state stays UNAVAILABLE
                        }
                    } else {
                        name3 = "NO_VIEW";
                    }
                    keyValuePairArr4[3] = new KeyValuePair<>("lifecycle_state", name3);
                    analytics4.logEvent("binding_update_skipped", MapUtils.mapOf(keyValuePairArr4));
                }
                // Kind 0 returns the unit result whether the update ran, was skipped or failed,
                // and the errors caught above are not rethrown.
                return UnitResult.INSTANCE;
            default:
                ((Long) args).getClass();
                // Casting args to Long also null-checks it, but its value is not used: the
                // duration comes only from the target's own state.
                long a = ((com.moloco.sdk.internal.publisher.v0) target).k.a();
                return new DurationValue(a);
        }
    }
}
