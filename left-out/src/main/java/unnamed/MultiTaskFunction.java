/*
 * Runs one of three Function1 tasks chosen by kind, using a fixed owner and the call's argument.
 * Kind 0 writes a found-count into a scan fragment's text only when its binding, view and view
 * lifecycle are all usable, sending an analytics event for every skip or failure; kind 1 loads a
 * local file for a file item; any other kind deletes a work spec's row from SystemIdInfo. Any
 * throwable from these paths leaves unchanged through rethrow.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.R$string;

import java.util.Objects;

public final class MultiTaskFunction implements Function1 {
    public final int kind;
    /**
     * Its type depends on kind: a ScanFragment for 0, a FileBrowserFragment for 1, a work spec id
     * String otherwise; a mismatch throws ClassCastException.
     */
    public final Object owner;

    public MultiTaskFunction(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Catching Throwable lets checked exceptions from the tasks pass out unwrapped via
        // rethrow.
        try {
            int kind = this.kind;
            Object owner = this.owner;
            switch (kind) {
                case 0: {
                    ScanFragment fragment = (ScanFragment) owner;
                    // A null count is printed as "null" by the string concatenation below.
                    Integer count = (Integer) obj;
                    FragmentScanBinding binding;
                    boolean nullFlag;
                    // A failing binding read is reported as binding_getter_error and the binding
                    // is treated as null, which routes to the skip branch.
                    try {
                        binding = fragment.binding;
                        // nullFlag is true on both paths, so binding_null below is "true" exactly
                        // when the binding is null.
                        nullFlag = true;
                    } catch (Exception e) {
                        ExceptionLog.log(ScanFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        AnalyticsManager analytics = AnalyticsManager.Companion.getInstance();
                        String simpleName = ScanFragment.class.getSimpleName();
                        KeyValue fragmentParam = new KeyValue<>("fragment", simpleName);
                        String message = e.getMessage();
                        // A null exception message is sent as "unknown".
                        String error = message == null ? "unknown" : message;
                        KeyValue[] params = new KeyValue[4];
                        params[0] = fragmentParam;
                        params[1] = new KeyValue<>("error", error);
                        String errorType = e.getClass().getSimpleName();
                        nullFlag = true;
                        params[2] = new KeyValue<>("error_type", errorType);
                        String stackTrace = Log.getStackTraceString(e);
                        params[3] = new KeyValue<>("stackTrace", stackTrace);
                        // Sends four parameters: fragment name, error message, exception class
                        // name and stack trace.
                        analytics.logEvent("binding_getter_error", Maps.mapOf(params));
                        binding = null;
                    }
                    boolean viewPresent;
                    if (fragment.getView() != null) {
                        viewPresent = true;
                    } else {
                        viewPresent = false;
                    }
                    // Text is only written when both binding and view exist; otherwise the final
                    // branch logs which one was missing.
                    if (binding != null && viewPresent) {
                        // state stays null when the lifecycle cannot be read, which is then
                        // handled like a destroyed lifecycle.
                        LifecycleCompat.State state = null;
                        try {
                            state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception e) {
                            // the state stays unavailable
                        }
                        // Any non-null state other than DESTROYED allows the update.
                        if (state != null && state != LifecycleCompat.State.DESTROYED) {
                            try {
                                TextView foundText = binding.foundText;
                                String found = fragment.getString(R$string.found);
                                String items = fragment.getString(R$string.items);
                                // With a count of 5 the text becomes the found string, then ": 5
                                // ", then the items string.
                                foundText.setText(found + ": " + count + " " + items);
                            } catch (Exception e) {
                                // A failure while setting text is reported as binding_block_error
                                // and swallowed, so Unit is still returned.
                                ExceptionLog.log(ScanFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                AnalyticsManager analytics = AnalyticsManager.Companion.getInstance();
                                String simpleName = ScanFragment.class.getSimpleName();
                                KeyValue fragmentParam = new KeyValue<>("fragment", simpleName);
                                String message = e.getMessage();
                                String error = message == null ? "unknown" : message;
                                KeyValue[] params = new KeyValue[4];
                                params[0] = fragmentParam;
                                params[1] = new KeyValue<>("error", error);
                                String errorType = e.getClass().getSimpleName();
                                params[2] = new KeyValue<>("error_type", errorType);
                                String stackTrace = Log.getStackTraceString(e);
                                params[3] = new KeyValue<>("stackTrace", stackTrace);
                                analytics.logEvent("binding_block_error", Maps.mapOf(params));
                            }
                        } else {
                            ClassMessageLog.log(ScanFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            AnalyticsManager analytics = AnalyticsManager.Companion.getInstance();
                            String simpleName = ScanFragment.class.getSimpleName();
                            KeyValue fragmentParam = new KeyValue<>("fragment", simpleName);
                            // This branch needs a non-null binding and a present view, so
                            // binding_null is fixed at "false" and view_null evaluates to "false".
                            KeyValue bindingParam = new KeyValue<>("binding_null", "false");
                            String viewNull = String.valueOf(!viewPresent);
                            KeyValue viewParam = new KeyValue<>("view_null", viewNull);
                            String stateName;
                            // A missing state is reported as UNAVAILABLE.
                            if (state == null || (stateName = state.name()) == null) {
                                stateName = "UNAVAILABLE";
                            }
                            analytics.logEvent("binding_update_skipped",
                                    Maps.mapOf(fragmentParam, bindingParam, viewParam, new KeyValue<>("lifecycle_state", stateName)));
                        }
                    } else {
                        // Reached when the binding or the view is missing; the log message records
                        // both flags.
                        boolean hasBinding = binding != null;
                        String simpleName = ScanFragment.class.getSimpleName();
                        MessageLog.log(MessageConcat.concat("withBinding skipped (binding=", ", viewPresent=", ") in ", hasBinding, viewPresent),
                                simpleName, "BaseFragment");
                        AnalyticsManager analytics = AnalyticsManager.Companion.getInstance();
                        String fragmentName = ScanFragment.class.getSimpleName();
                        KeyValue fragmentParam = new KeyValue<>("fragment", fragmentName);
                        String bindingNull = String.valueOf(binding != null ? false : nullFlag);
                        KeyValue bindingParam = new KeyValue<>("binding_null", bindingNull);
                        String viewNull = String.valueOf(!viewPresent);
                        KeyValue viewParam = new KeyValue<>("view_null", viewNull);
                        String stateName;
                        // Without a view the state is NO_VIEW; with a view but no binding the
                        // state is read, falling back to UNAVAILABLE if that throws.
                        if (viewPresent) {
                            stateName = "UNAVAILABLE";
                            try {
                                stateName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                            } catch (Exception e) {
                                // the state stays unavailable
                            }
                        } else {
                            stateName = "NO_VIEW";
                        }
                        analytics.logEvent("binding_update_skipped",
                                Maps.mapOf(fragmentParam, bindingParam, viewParam, new KeyValue<>("lifecycle_state", stateName)));
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    // The fragment is used only as a ContextProvider, to supply the context for
                    // loading.
                    ContextProvider provider = (FileBrowserFragment) owner;
                    FileItem item = (FileItem) obj;
                    Object loader = FileLoader.INSTANCE;
                    // A null path makes requireNonNull throw NullPointerException, which leaves
                    // through rethrow like any other throwable.
                    return FileLoader.load(new FileSource.Local(Objects.requireNonNull(item.file.getPath())), provider.getSafeContext());
                }
                default: {
                    String workSpecId = (String) owner;
                    SqlDatabase database = (SqlDatabase) obj;
                    // The work spec id is bound as the single parameter rather than placed in the
                    // SQL text.
                    SqlStatement statement = database.compileStatement("DELETE FROM SystemIdInfo where work_spec_id=?");
                    // Closing in finally releases the statement even when binding or execution
                    // throws.
                    try {
                        statement.bindString(1, workSpecId);
                        statement.execute();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the calls above without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast satisfies the compiler; at runtime the original throwable is thrown
        // as it is, so no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
