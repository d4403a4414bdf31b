/*
 * Called with a scan progress value on a 0 to 25000 scale. It stores the status label and progress
 * in the view model's CleanState. When the fragment's view is alive, it also updates the
 * percentage, the progress bar and the current-item label. It then may speed up the fragment's
 * animation. A failing binding getter, a missing binding or view, or an unreadable or destroyed
 * view lifecycle is logged and reported to Analytics and never thrown. The state IntRef keeps the
 * last shown item index, so the label is rewritten only when progress enters a new slice of width
 * divisor.
 */
package unnamed;

import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.R;

import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ProgressUpdateAction2 implements Function1<Long, Unit> {
    public final BigFilesFragment fragment;
    /**
     * Entries whose key is shown as progress passes through them, indexed by progress / divisor.
     */
    public final List items;
    /**
     * Index of the entry last shown, kept in a mutable IntRef so it survives between calls of this
     * function.
     */
    public final Ref.IntRef state;
    /**
     * Progress units per entry; it must be non-zero whenever items is non-empty, since it divides
     * the bar's progress.
     */
    public final int divisor;
    /**
     * Raw resource id matched against search_cleaner and trash to pick the label verb; other
     * values leave the label untouched.
     */
    public final int mode;

    public ProgressUpdateAction2(BigFilesFragment fragment, List items, Ref.IntRef state, int divisor, int mode) {
        this.fragment = fragment;
        this.items = items;
        this.state = state;
        this.divisor = divisor;
        this.mode = mode;
    }

    @Override
    public final Unit invoke(Long progress) {
        List items = this.items;
        Ref.IntRef state = this.state;
        int divisor = this.divisor;
        // Unboxing throws NullPointerException on a null argument.
        long progressLong = (Long) progress;

        BigFilesFragment fragment = this.fragment;
        StorageScanViewModel vm = fragment.viewModel;
        // viewModel is late-initialized, so reading it before assignment throws
        // UninitializedPropertyAccessException and throw null is never reached.
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        CleanState scanController = vm.scanController;
        FragmentMainBinding labelBinding = fragment.binding;
        String label = null;
        if (labelBinding != null) {
            CharSequence text = labelBinding.valueText.getText();
            if (text != null) {
                label = text.toString();
            }
        }
        // Falls back to empty text when binding or text is missing, so statusText is never set to
        // null.
        if (label == null) {
            label = "";
        }

        scanController.statusText = label;
        StorageScanViewModel vmLoc = fragment.viewModel;
        if (vmLoc == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        CleanState scan = vmLoc.scanController;
        // 25000 is the full progress range
        scan.update(progressLong, 25000L);
        // Example: 12500 gives 12500 / 25000.0 * 100 = 50; the int cast truncates, so 24999 shows
        // 99.
        int percent = (int) (progressLong / 25000.0d * (double) 100);

        FragmentMainBinding binding;
        // A failing getter is reported as binding_getter_error and treated as no binding, so the
        // callback still reaches the animation step.
        try {
            binding = fragment.binding;
        } catch (Exception exp) {
            Log.e("BaseFragment", "withBinding getter failed in " + BigFilesFragment.class.getSimpleName(), exp);
            Analytics.Companion
                    .getInstance()
                    .logEvent(
                            "binding_getter_error",
                            MapsKt.mapOf(
                                    new Pair("fragment", BigFilesFragment.class.getSimpleName()),
                                    new Pair("error", exp.getMessage() != null ? exp.getMessage() : "unknown"),
                                    new Pair("error_type", exp.getClass().getSimpleName()),
                                    new Pair("stackTrace", Log.getStackTraceString(exp)))
                    );
            binding = null;
        }
        boolean hasView = fragment.getView() != null;

        // Has three outcomes: update the views, skip because the view lifecycle is unreadable or
        // destroyed, or skip because binding or view is missing. Each skip sends
        // binding_update_skipped.
        updateBlock:
        {
            if (binding != null) {
                TextView label2 = binding.valueText;
                if (hasView) {
                    Lifecycle.State state3 = null;

                    try {
                        // getViewLifecycleOwner throws when the fragment has no view; the
                        // exception is swallowed and state3 stays null.
                        state3 = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignored) {
                    }

                    if (state3 != null && state3 != Lifecycle.State.DESTROYED) {
                        try {
                            binding.statusText.setText(percent + "%");
                            ProgressBar progressBar = binding.progressBar;
                            // ProgressBar clamps the value to its range, so getProgress below
                            // reads the clamped value.
                            progressBar.setProgress((int) progressLong);
                            if (!((Collection) items).isEmpty()) {
                                // Example: divisor 2500 and progress 7600 give index 3. The label
                                // changes only when this differs from the stored index, and an
                                // index at or past items.size() makes get throw into the catch
                                // below.
                                int current = progressBar.getProgress() / divisor;
                                if (state.element != current) {
                                    state.element = current;
                                    if (mode == R.raw.search_cleaner) {
                                        label2.setText(fragment.getString(R.string.search) + ": " + ((ConfigEntry) items.get(state.element)).key);
                                    } else {
                                        if (mode == R.raw.trash) {
                                            label2.setText(fragment.getString(R.string.delete) + ": " + ((ConfigEntry) items.get(state.element)).key);
                                        }
                                    }
                                }
                            }
                        } catch (Exception exp2) {
                            // Any failure in the update block, including an out-of-range index, is
                            // logged and reported as binding_block_error and does not escape.
                            Log.e("BaseFragment", "withBinding ERROR in " + BigFilesFragment.class.getSimpleName(), exp2);
                            Analytics.Companion
                                    .getInstance()
                                    .logEvent(
                                            "binding_block_error",
                                            MapsKt.mapOf(
                                                    new Pair("fragment", BigFilesFragment.class.getSimpleName()),
                                                    new Pair("error", exp2.getMessage() != null ? exp2.getMessage() : "unknown"),
                                                    new Pair("error_type", exp2.getClass().getSimpleName()),
                                                    new Pair("stackTrace", Log.getStackTraceString(exp2)))
                                    );
                        }
                        // Leaves after an update attempt so no skip event is sent for it.
                        break updateBlock;
                    }

                    // Reached when the lifecycle state could not be read or is DESTROYED;
                    // binding_null is fixed to false because the binding is known present here.
                    Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + BigFilesFragment.class.getSimpleName());
                    Analytics.Companion
                            .getInstance()
                            .logEvent(
                                    "binding_update_skipped",
                                    MapsKt.mapOf(
                                            new Pair("fragment", BigFilesFragment.class.getSimpleName()),
                                            new Pair("binding_null", "false"),
                                            new Pair("view_null", String.valueOf(!hasView)),
                                            new Pair(
                                                    "lifecycle_state",
                                                    state3 != null ? state3.name() : "UNAVAILABLE"
                                            )
                                    )
                            );
                    break updateBlock;
                }
            }

            // Reached when the binding is null or the fragment has no view.
            boolean bindingPresent = (binding != null);
            String simpleName = BigFilesFragment.class.getSimpleName();
            Log.w("BaseFragment", "withBinding skipped (binding=" + (bindingPresent) + ", viewPresent=" + (hasView) + "" + simpleName);
            String lifecycleState;
            // Reports NO_VIEW without a view, otherwise the state name, or UNAVAILABLE if reading
            // it throws.
            if (hasView) {
                lifecycleState = "UNAVAILABLE";
                try {
                    lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception ignored) {
                }
            } else {
                lifecycleState = "NO_VIEW";
            }
            Analytics.Companion
                    .getInstance()
                    .logEvent(
                            "binding_update_skipped",
                            MapsKt.mapOf(
                                    new Pair("fragment", BigFilesFragment.class.getSimpleName()),
                                    new Pair("binding_null", String.valueOf(binding == null)),
                                    new Pair("view_null", String.valueOf(!hasView)),
                                    new Pair("lifecycle_state", lifecycleState)
                            )
                    );
        }

        // Runs whatever happened to the views; the animation is considered only when an INTER
        // adapter exists or app-open is not allowed.
        MediationWaterfall waterfall = MediationWaterfall.Companion.get();
        if (waterfall.hasAdapterFor(AdFormat.INTER) || !waterfall.isAppOpenAllowed()) {
            StorageScanViewModel vm2 = fragment.viewModel;
            if (vm2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Object hasSelectionLive = vm2.hasSelectionLive.getValue();
            // Unboxing throws if the stored value is null.
            boolean hasSelection = (Boolean) hasSelectionLive;

            // Returns without speeding up only when nothing is selected and storage permission is
            // granted.
            if (!hasSelection) {
                StorageScanViewModel vm3 = fragment.viewModel;
                if (vm3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                if (vm3.hasStoragePermission()) {
                    return Unit.INSTANCE;
                }
            }

            CustomValueAnimator animator = fragment.animationHelper;
            // speedUp runs only for an existing helper that is not yet accelerated, so later
            // progress ticks do not trigger it again.
            if (animator == null || !animator.getAccelerated()) {
                if (animator != null) {
                    animator.speedUp();
                }
            }
        }

        return Unit.INSTANCE;
    }
}
