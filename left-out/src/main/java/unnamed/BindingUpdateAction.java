/*
 * Runs one of two actions chosen by mode. Mode 0 takes a selected count and rewrites the duplicate
 * photos screen title and delete button through the fragment's binding. That update is guarded
 * against a failing binding read, a missing view and a destroyed view lifecycle, and each failure
 * or skip is logged and reported as an analytics event. Any other mode casts target and calls its
 * a method with a fixed address string.
 */
package unnamed;

import android.util.Log;
import android.widget.TextView;

import com.zenbevex.superapp.R$string;

public final class BindingUpdateAction implements ox2 {
    /**
     * 0 picks the fragment update and any other value picks the address call; target must be of
     * the matching type or the cast throws.
     */
    public final int mode;
    public final Object target;

    public BindingUpdateAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.mode) {

            case 0: {
                DuplicatePhotosFragment duplicatePhotosFragment = (DuplicatePhotosFragment) this.target;

                // Unboxed later inside the guarded block, so a null count ends in that block's
                // catch rather than escaping.
                Integer selectedCount = (Integer) p;

                DuplicatePhotosBinding duplicatePhotosBinding = null;
                // If reading the binding throws, it stays null and the flow falls into the skip
                // branch below after binding_getter_error is reported.
                try {
                    duplicatePhotosBinding = duplicatePhotosFragment.binding;
                } catch (Exception e) {
                    ErrorLogger4.log(DuplicatePhotosFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    Analytics analytics = Analytics.Companion.getInstance();
                    String canonicalName = DuplicatePhotosFragment.class.getSimpleName();
                    x85 fragmentParam = new x85<>("fragment", canonicalName);
                    String message = e.getMessage();
                    // A null exception message is reported as "unknown" so the event always has an
                    // error value.
                    message = (message == null) ? "unknown" : message;
                    x85 errorParam = new x85<>("error", message);
                    String simpleName = e.getClass().getSimpleName();
                    x85 errorTypeParam = new x85<>("error_type", simpleName);
                    String stackTraceString = Log.getStackTraceString(e);
                    x85 stackTraceParam = new x85<>("stackTrace", stackTraceString);
                    analytics.logEvent("binding_getter_error", tb4.f(fragmentParam, errorParam, errorTypeParam, stackTraceParam));
                }

                boolean bl = duplicatePhotosFragment.getView() != null;
                // The update needs both a binding and a view; if either is missing, it logs a
                // warning and sends binding_update_skipped with which of the two was missing.
                if (duplicatePhotosBinding == null || !bl) {

                    boolean bl2 = duplicatePhotosBinding != null;
                    String canonicalName = DuplicatePhotosFragment.class.getSimpleName();
                    WarningLogger.log(
                            LogMessageFormatter.format("withBinding skipped (binding=", ", viewPresent=", ") in ", bl2, bl),
                            canonicalName, "BaseFragment");
                    Analytics analytics = Analytics.Companion.getInstance();
                    String canonicalName2 = DuplicatePhotosFragment.class.getSimpleName();
                    x85 fragmentParam = new x85<>("fragment", canonicalName2);
                    String bl3 = String.valueOf(duplicatePhotosBinding == null);
                    x85 bindingNullParam = new x85<>("binding_null", bl3);
                    String bl4 = String.valueOf(bl ^ true);
                    x85 viewNullParam = new x85<>("view_null", bl4);
                    // NO_VIEW when there is no view; when a view exists but the binding is null,
                    // the view lifecycle state is used, or UNAVAILABLE if reading it throws.
                    String state = "NO_VIEW";
                    if (bl) {
                        try {
                            state = duplicatePhotosFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception e) {
                            state = "UNAVAILABLE";
                        }
                    }
                    x85 stateParam = new x85<>("lifecycle_state", state);
                    analytics.logEvent("binding_update_skipped", tb4.f(fragmentParam, bindingNullParam, viewNullParam, stateParam));
                } else {
                    // Stays null if reading the lifecycle throws; null or DESTROYED skips the
                    // update.
                    d04.b ownerState = null;
                    try {
                        ownerState = duplicatePhotosFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception e) {
                    }
                    if (ownerState != null && ownerState != d04.b.DESTROYED) {
                        try {
                            TextView cleaningScreenTitle = duplicatePhotosBinding.cleaningScreenTitle;
                            String selected = duplicatePhotosFragment.getString(R$string.selected);
                            String of = duplicatePhotosFragment.getString(R$string.of);
                            DuplicatePhotosViewModel viewModel = duplicatePhotosFragment.viewModel;
                            // The second number in the title comes from the view model's
                            // totalCount. With 3 selected of 10, the text reads
                            // "<selected>: 3 <of> 10 <items>".
                            Object totalCount = viewModel.totalCount.d();
                            String itemsLabel = duplicatePhotosFragment.getString(R$string.items);
                            String text = selected + ": " + selectedCount + " " + of + " " + totalCount + " " + itemsLabel;
                            cleaningScreenTitle.setText(text);
                            TextView deleteDuplicatesButton = duplicatePhotosBinding.deleteDuplicatesButton;
                            // For example, 0 selected shows autoselect_and_clean, while 3 selected
                            // shows delete.
                            int selectedCount3 = selectedCount;
                            String delete = duplicatePhotosFragment.getString(
                                    (selectedCount3 > 0) ? R$string.delete : R$string.autoselect_and_clean);
                            deleteDuplicatesButton.setText(delete);
                        } catch (Exception e) {
                            ErrorLogger4.log(DuplicatePhotosFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            Analytics analytics = Analytics.Companion.getInstance();
                            String canonicalName = DuplicatePhotosFragment.class.getSimpleName();
                            x85 fragmentParam = new x85<>("fragment", canonicalName);
                            String message = e.getMessage();
                            message = (message == null) ? "unknown" : message;
                            x85 errorParam = new x85<>("error", message);
                            String simpleName = e.getClass().getSimpleName();
                            x85 errorTypeParam = new x85<>("error_type", simpleName);
                            String stackTraceString = Log.getStackTraceString(e);
                            x85 stackTraceParam = new x85<>("stackTrace", stackTraceString);
                            analytics.logEvent("binding_block_error", tb4.f(fragmentParam, errorParam, errorTypeParam, stackTraceParam));
                        }
                    } else {
                        // Here the binding is non-null and the view is present, so binding_null is
                        // fixed at "false" and view_null also evaluates to "false".
                        DebugLogger.log(DuplicatePhotosFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        Analytics analytics = Analytics.Companion.getInstance();
                        String canonicalName2 = DuplicatePhotosFragment.class.getSimpleName();
                        x85 fragmentParam = new x85<>("fragment", canonicalName2);
                        x85 bindingNullParam = new x85<>("binding_null", "false");
                        String viewNull = String.valueOf(!bl);
                        x85 viewNullParam = new x85<>("view_null", viewNull);
                        String state = ownerState != null ? ownerState.name() : "UNAVAILABLE";
                        x85 stateParam = new x85<>("lifecycle_state", state);
                        analytics.logEvent("binding_update_skipped", tb4.f(fragmentParam, bindingNullParam, viewNullParam, stateParam));
                    }
                }
                // Every mode 0 path returns the same xl7.a value, whether or not the UI changed.
                return xl7.a;
            }

            // The address is fixed; the call ignores p.
            default: {
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s1 urlOpener =
                        (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s1) this.target;

                urlOpener.a("https://cdn-f.adsmoloco.com/moloco-cdn/advertising-policy.html");
                return xl7.a;
            }
        }
    }
}
