/*
 * Starts the scan progress animation for the dangerous-apps screen and then begins removing apps.
 * On invoke, it reads the scan controller's current progress and builds a 25000 ms
 * CustomValueAnimator tied to the view lifecycle, which drives a ScanProgressCallback holding the
 * captured views, list and counters. It stores this animator as the fragment's loaderController
 * and starts it. When the animation ends, the scan controller is told first, and then the fragment
 * may show an ad if one is ready.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DangerousAppsScanTask implements Function0<Unit> {
    public final DangerousAppsFragment $this_setupObservers;
    public final TextView $tvStatus;
    public final ProgressBar $viewProgress;
    public final List $apps;
    public final Ref.IntRef $scanState;
    public final int $total;
    public final int $scannedCount;
    public final TextView $tvCount;
    public final DangerousAppsBinding $this_with;

    /**
     * Views, counts and the list are captured once at construction; $scanState is a shared mutable
     * IntRef, so updates made through it are seen by both the callback and the fragment.
     */
    public DangerousAppsScanTask(DangerousAppsFragment dangerousAppsFragment, TextView textView, ProgressBar progressBar, List list, Ref.IntRef progressState, int i, int i2, TextView textView2, DangerousAppsBinding dangerousAppsBinding) {
        this.$this_setupObservers = dangerousAppsFragment;
        this.$tvStatus = textView;
        this.$viewProgress = progressBar;
        this.$apps = list;
        this.$scanState = progressState;
        this.$total = i;
        this.$scannedCount = i2;
        this.$tvCount = textView2;
        this.$this_with = dangerousAppsBinding;
    }

    @Override
    public final Unit invoke() {
        DangerousAppsViewModel dangerousAppsViewModel;
        DangerousAppsFragment dangerousAppsFragment = this.$this_setupObservers;
        // getViewLifecycleOwner throws if the fragment has no view, so this task may only run
        // after the view exists.
        LifecycleOwner viewLifecycleOwner = dangerousAppsFragment.getViewLifecycleOwner();
        dangerousAppsViewModel = dangerousAppsFragment.viewModel;
        if (dangerousAppsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Read before the animator is built, so the animator receives the controller's progress as
        // it stands at this moment.
        long j = dangerousAppsViewModel.scanController.progress;
        dangerousAppsFragment.loaderController = new CustomValueAnimator(viewLifecycleOwner, 25000L, new ScanProgressCallback(this.$this_setupObservers, this.$tvStatus, this.$viewProgress, this.$apps, this.$scanState, this.$total, this.$scannedCount, this.$tvCount), j, () -> {
            // The run is ready once its data is in as well; the ad stage follows.
            dangerousAppsFragment.viewModel.scanController.animationEnded();
            // Runs after animationEnded, so the fragment's ad check sees the controller already
            // notified.
            dangerousAppsFragment.showAdIfReady();
            return Unit.INSTANCE;
        });
        CustomValueAnimator customValueAnimator = dangerousAppsFragment.loaderController;
        if (customValueAnimator != null) {
            customValueAnimator.start();
        }
        // When the fragment is finishing, the freshly started animator is paused at once, so the
        // run does not advance.
        if (dangerousAppsFragment.isFinishing) {
            CustomValueAnimator customValueAnimator2 = dangerousAppsFragment.loaderController;
            if (customValueAnimator2 != null) {
                customValueAnimator2.pause();
            }
        }
        // App removal starts whether or not the animator was paused.
        dangerousAppsFragment.deleteNextApp();
        return Unit.INSTANCE;
    }
}
