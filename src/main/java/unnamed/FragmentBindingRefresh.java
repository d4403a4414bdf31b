/*
 * Function0 that resets the apps manager screen for one AppsManagerFragment. When mode equals
 * R.raw.search_cleaner it first cancels the fragment's job and submits the full app list again;
 * for every mode it then clears inProgress, restyles the progress views when the binding, view and
 * view lifecycle allow it, deselects all apps, refreshes the adapter and starts the loading
 * animation. Each failure in binding access, view updates or lifecycle lookup is caught, logged
 * and sent to Analytics under the fragment's class name, so invoke always returns Unit.INSTANCE
 * unless viewModel is unset.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class FragmentBindingRefresh implements Function0<Unit> {
    public final int mode;
    public final AppsManagerFragment fragment;

    public FragmentBindingRefresh(int mode, AppsManagerFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        int i = this.mode;
        AppsManagerFragment baseFragment = this.fragment;
        // mode is compared with a raw resource id; only that value runs the search reset, and
        // every other mode goes straight to the shared steps.
        if (i == R.raw.search_cleaner) {
            Job searchJob = baseFragment.job;
            // A null job is skipped; cancel(null) passes no cause.
            if (searchJob != null) {
                searchJob.cancel(null);
            }
            AppsManagerViewModel appsManagerViewModel = baseFragment.viewModel;
            // viewModel is a late-initialized property: reading it before assignment throws, so
            // the throw null after it is never reached.
            if (appsManagerViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            appsManagerViewModel.searchActive = false;
            List k0;
            // The copy is taken under the view model's lock, so submitApps gets a separate list
            // that later changes to the full list cannot alter.
            synchronized (appsManagerViewModel.getLock()) {
                k0 = new ArrayList<>(appsManagerViewModel.getAllApps());
            }
            appsManagerViewModel.submitApps(k0);
            // searchFinished turns TRUE only after the full list has been submitted.
            appsManagerViewModel.getSearchFinished().setValue(Boolean.TRUE);
        }
        // inProgress is cleared for every mode before any view work, so it is reset even when the
        // view updates are skipped or fail.
        baseFragment.inProgress = false;
        FragmentAppsManagerBinding withBinding;
        try {
            // Any exception here is reported as binding_getter_error and leaves withBinding null,
            // which sends control to the skip branch below.
            withBinding = baseFragment.binding;
        } catch (Exception e) {
            Log.e("BaseFragment", "withBinding getter failed in AppsManagerFragment", e);
            Analytics analytics = Analytics.Companion.getInstance();
            Pair fragmentPair = new Pair<>("fragment", AppsManagerFragment.class.getSimpleName());
            String message = e.getMessage();
            // A null exception message is reported as "unknown".
            if (message == null) {
                message = "unknown";
            }
            analytics.logEvent("binding_getter_error", MapsKt.mapOf(fragmentPair, new Pair<>("error", message), new Pair<>("error_type", e.getClass().getSimpleName()), new Pair<>("stackTrace", Log.getStackTraceString(e))));
            withBinding = null;
        }
        View view = baseFragment.getView();
        // z3 records whether the fragment currently has a view.
        boolean z3 = view != null;
        Lifecycle.State state = null;
        // The lifecycle state is queried only when both a binding and a view exist.
        if (withBinding != null && z3) {
            try {
                // If the owner cannot be obtained, state stays null and the update is skipped
                // below.
                state = baseFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception unused) {
                // view lifecycle owner not available; state stays null
            }
            // Views change only while a state exists and is not DESTROYED; e.g. CREATED or RESUMED
            // go ahead, while null or DESTROYED go to the skip report.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // The progress container is shown, and the progress text and bar tint both
                    // take color_technical_default.
                    withBinding.progressContainer.setVisibility(View.VISIBLE);
                    TextView textView = withBinding.cleanStatusProgressText;
                    Resources resources = baseFragment.getResources();
                    int i2 = R.color.color_technical_default;
                    textView.setTextColor(resources.getColor(i2));
                    withBinding.cleanStatusProgressBar.setProgressTintList(ColorStateList.valueOf(baseFragment.getResources().getColor(i2)));
                } catch (Exception e) {
                    // A failure during these view updates is reported as binding_block_error, and
                    // the remaining steps of invoke still run.
                    Log.e("BaseFragment", "withBinding ERROR in AppsManagerFragment", e);
                    Analytics a = Analytics.Companion.getInstance();
                    Pair create = new Pair<>("fragment", AppsManagerFragment.class.getSimpleName());
                    String message = e.getMessage();
                    if (message == null) {
                        message = "unknown";
                    }
                    a.logEvent("binding_block_error", MapsKt.mapOf(create, new Pair<>("error", message), new Pair<>("error_type", e.getClass().getSimpleName()), new Pair<>("stackTrace", Log.getStackTraceString(e))));
                }
            } else {
                // Here both the binding and the view exist, so binding_null and view_null are both
                // "false"; lifecycle_state is the state's name, or UNAVAILABLE when the owner
                // lookup failed.
                Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in AppsManagerFragment");
                Analytics a2 = Analytics.Companion.getInstance();
                Pair create2 = new Pair<>("fragment", AppsManagerFragment.class.getSimpleName());
                Pair create3 = new Pair<>("binding_null", "false");
                Pair create4 = new Pair<>("view_null", String.valueOf(!z3));
                String lifecycleState = state != null ? state.name() : "UNAVAILABLE";
                a2.logEvent("binding_update_skipped", MapsKt.mapOf(create2, create3, create4, new Pair<>("lifecycle_state", lifecycleState)));
            }
        } else {
            // Reached when the binding is missing, the fragment has no view, or both; the log and
            // the event record which was absent.
            Log.w("BaseFragment", "withBinding skipped (binding=" + (withBinding != null) + ", viewPresent=" + z3 + ") in AppsManagerFragment");
            Analytics a3 = Analytics.Companion.getInstance();
            Pair create5 = new Pair<>("fragment", AppsManagerFragment.class.getSimpleName());
            Pair create6 = new Pair<>("binding_null", String.valueOf(withBinding == null));
            Pair create7 = new Pair<>("view_null", String.valueOf(!z3));
            String lifecycleState;
            // With a view, the lifecycle name is tried with UNAVAILABLE as fallback; without a
            // view no lookup is made and NO_VIEW is reported.
            if (z3) {
                lifecycleState = "UNAVAILABLE";
                try {
                    lifecycleState = baseFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception unused2) {
                    // view lifecycle owner not available; keep the fallback value
                }
            } else {
                lifecycleState = "NO_VIEW";
            }
            a3.logEvent("binding_update_skipped", MapsKt.mapOf(create5, create6, create7, new Pair<>("lifecycle_state", lifecycleState)));
        }
        // viewModel is checked again, because the search reset above runs only for one mode.
        AppsManagerViewModel appsManagerViewModel2 = baseFragment.viewModel;
        if (appsManagerViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Selection is cleared in place on the current apps list; a null list skips this step.
        List list = (List) appsManagerViewModel2.getApps().getValue();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((AppInfo) it.next()).selected = false;
            }
        }
        AppsManagerViewModel appsManagerViewModel3 = baseFragment.viewModel;
        if (appsManagerViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The view model is notified only after every selected flag is cleared.
        appsManagerViewModel3.notifySelectionChanged();
        RecyclerView.Adapter gVar = baseFragment.adapter;
        // A null adapter is skipped; otherwise every row is redrawn.
        if (gVar != null) {
            gVar.notifyDataSetChanged();
        }
        // If getViewLifecycleOwner throws because there is no view, the result is not awaited and
        // the error goes to analytics.
        try {
            // The result handler receives both a weak reference and the fragment itself.
            WeakReference weakReference = new WeakReference<>(baseFragment);
            baseFragment.getViewLifecycleOwner();
            LoadingAnimationCoroutineKt.runLoadingAnimation(weakReference, baseFragment);
        } catch (Exception exception) {
            // A null message is reported as "Unknown error", unlike the "unknown" used by the
            // binding reports.
            Analytics a4 = Analytics.Companion.getInstance();
            Pair create8 = new Pair<>("fragment", AppsManagerFragment.class.getSimpleName());
            String message2 = exception.getMessage();
            if (message2 == null) {
                message2 = "Unknown error";
            }
            a4.logEvent("lifecycle_error", MapsKt.mapOf(create8, new Pair<>("reason", message2)));
        }
        return Unit.INSTANCE;
    }
}
