package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbevex.superapp.R$color;
import com.zenbevex.superapp.R$raw;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * Clears the search state when mode is search_cleaner, then shows the progress layout, clears
 * every selection and launches the loading animation. Each UI step logs failures to analytics
 * instead of throwing.
 */
public final class FragmentBindingRefresh implements Supplier {
    public final int mode;
    public final BaseFragment fragment;

    public FragmentBindingRefresh(int mode, BaseFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        BaseFragment baseFragment = this.fragment;
        // Only this mode cancels the running search and restores the full, unfiltered app list
        // before the shared steps below.
        if (i == R$raw.search_cleaner) {
            TaskHandle searchJob = baseFragment.searchJob;
            if (searchJob != null) {
                searchJob.cancel(null);
            }
            AppsManagerViewModel appsManagerViewModel = baseFragment.viewModel;
            if (appsManagerViewModel == null) {
                Intrinsics.throwUninitialized("viewModel");
                throw null;
            }
            appsManagerViewModel.searchActive = false;
            List k0;
            // allApps is copied while holding its lock, so submitApps gets a snapshot that later
            // changes to allApps cannot alter.
            synchronized (appsManagerViewModel.lock) {
                k0 = CollectionUtils.copyToList(appsManagerViewModel.allApps);
            }
            appsManagerViewModel.submitApps(k0);
            appsManagerViewModel.searchFinished.setValue(Boolean.TRUE);
        }
        // Cleared before any view work, so the flag resets even when the binding update is skipped
        // or fails.
        baseFragment.inProgress = false;
        FragmentAppsManagerBinding withBinding;
        // A failing binding getter is logged and treated like a missing binding, so the selection
        // reset and reload below still run.
        try {
            withBinding = baseFragment.binding;
        } catch (Exception e) {
            ErrorLogger4.logError(BaseFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            Analytics analytics = Analytics.Companion.getInstance();
            Pair fragmentPair = new Pair<>("fragment", BaseFragment.class.getSimpleName());
            String message = e.getMessage();
            // getMessage may return null; the fallback keeps every analytics value non-null.
            if (message == null) {
                message = "unknown";
            }
            analytics.logEvent("binding_getter_error", MapUtils.mapOf(fragmentPair, new Pair<>("error", message), new Pair<>("error_type", e.getClass().getSimpleName()), new Pair<>("stackTrace", Log.getStackTraceString(e))));
            withBinding = null;
        }
        View view = baseFragment.getView();
        boolean z3 = view != null;
        Lifecycle.State state = null;
        // Views are touched only when both a binding and a view exist, and only while the view
        // lifecycle state is known and not DESTROYED.
        if (withBinding != null && z3) {
            try {
                // getViewLifecycleOwner throws when the fragment has no view; state then stays
                // null and the update is skipped.
                state = baseFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception unused) {
                // view lifecycle owner not available; state stays null
            }
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // 0 is View.VISIBLE.
                    withBinding.progressLayout.setVisibility(0);
                    TextView textView = withBinding.progressLabel;
                    Resources resources = baseFragment.getResources();
                    int i2 = R$color.color_technical_default;
                    textView.setTextColor(resources.getColor(i2));
                    withBinding.progressBar.setProgressTintList(ColorStateList.valueOf(baseFragment.getResources().getColor(i2)));
                } catch (Exception e) {
                    ErrorLogger4.logError(BaseFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    Analytics a = Analytics.Companion.getInstance();
                    Pair create = new Pair<>("fragment", BaseFragment.class.getSimpleName());
                    String message = e.getMessage();
                    if (message == null) {
                        message = "unknown";
                    }
                    a.logEvent("binding_block_error", MapUtils.mapOf(create, new Pair<>("error", message), new Pair<>("error_type", e.getClass().getSimpleName()), new Pair<>("stackTrace", Log.getStackTraceString(e))));
                }
            } else {
                // In this branch the binding and the view are both present, so binding_null and
                // view_null are always "false"; only the state is missing or DESTROYED.
                DebugLogger.logDebug(BaseFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                Analytics a2 = Analytics.Companion.getInstance();
                Pair create2 = new Pair<>("fragment", BaseFragment.class.getSimpleName());
                Pair create3 = new Pair<>("binding_null", "false");
                Pair create4 = new Pair<>("view_null", String.valueOf(!z3));
                String lifecycleState = state != null ? state.name() : "UNAVAILABLE";
                a2.logEvent("binding_update_skipped", MapUtils.mapOf(create2, create3, create4, new Pair<>("lifecycle_state", lifecycleState)));
            }
        } else {
            WarningLogger.logWarning(MessageBuilder.build("withBinding skipped (binding=", ", viewPresent=", ") in ", withBinding != null, z3), BaseFragment.class.getSimpleName(), "BaseFragment");
            Analytics a3 = Analytics.Companion.getInstance();
            Pair create5 = new Pair<>("fragment", BaseFragment.class.getSimpleName());
            Pair create6 = new Pair<>("binding_null", String.valueOf(withBinding == null));
            Pair create7 = new Pair<>("view_null", String.valueOf(!z3));
            String lifecycleState;
            // With no view the state is reported as NO_VIEW. With a view but no readable lifecycle
            // owner it is reported as UNAVAILABLE.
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
            a3.logEvent("binding_update_skipped", MapUtils.mapOf(create5, create6, create7, new Pair<>("lifecycle_state", lifecycleState)));
        }
        // Selection is cleared whether or not the progress UI was updated.
        baseFragment.currentSelection = null;
        baseFragment.previousSelection = null;
        AppsManagerViewModel appsManagerViewModel2 = baseFragment.viewModel;
        if (appsManagerViewModel2 == null) {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
        List list = (List) appsManagerViewModel2.apps.getValue();
        // A null list means there is nothing to deselect.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((AppInfo) it.next()).selected = false;
            }
        }
        AppsManagerViewModel appsManagerViewModel3 = baseFragment.viewModel;
        if (appsManagerViewModel3 == null) {
            Intrinsics.throwUninitialized("viewModel");
            throw null;
        }
        // Runs only after every selected flag has been cleared. The adapter is redrawn only if one
        // exists.
        appsManagerViewModel3.notifySelectionChanged();
        RecyclerView.g gVar = baseFragment.adapter;
        if (gVar != null) {
            gVar.notifyDataSetChanged();
        }
        // beforeRefresh runs first. If it throws, or getViewLifecycleOwner throws because there is
        // no view, the animation is not launched, the error goes to analytics and onRefreshFailed
        // runs.
        try {
            baseFragment.beforeRefresh();
            // The coroutine receives both a weak reference and the fragment itself.
            WeakReference weakReference = new WeakReference<>(baseFragment);
            LifecycleOwner viewLifecycleOwner = baseFragment.getViewLifecycleOwner();
            viewLifecycleOwner.getClass();
            BuildersKt.launch(LifecycleScopes.scopeOf(viewLifecycleOwner), null, null, new BaseFragment.LoadingAnimationCoroutine(weakReference, baseFragment, null), 3);
            Unit unit = Unit.INSTANCE;
        } catch (Exception exception) {
            Analytics a4 = Analytics.Companion.getInstance();
            Pair create8 = new Pair<>("fragment", BaseFragment.class.getSimpleName());
            String message2 = exception.getMessage();
            if (message2 == null) {
                message2 = "Unknown error";
            }
            a4.logEvent("lifecycle_error", MapUtils.mapOf(create8, new Pair<>("reason", message2)));
            baseFragment.onRefreshFailed();
        }
        return Unit.INSTANCE;
    }
}
