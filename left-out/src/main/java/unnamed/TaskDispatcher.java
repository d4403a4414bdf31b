/*
 * Bundles many small deferred actions behind one Supplier. Each instance pairs an action number
 * with a target object, and invoke switches on that number, casts the target, and either performs
 * a UI step or returns a value. Kinds 0, 2, 3, 4 and 7 act on fragments and return Unit.INSTANCE.
 * These steps show the next size category, start the dangerous-apps or memory-analysis screen,
 * move selected junk items into a stored trusted list, or request usage-stats access. Kinds 1 and
 * 8 return a value read from fragment state, while kinds 6, 9 and the default forward to a call on
 * the target. Both fields are final, so one instance may be invoked repeatedly.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ProgressBar;

import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.customView.password.PasswordView;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.junk.adapter.JunkListAdapter$trustSelectedItems$type$1;
import com.zenbevex.superapp.presentation.fragments.system.SystemViewModel;
import com.google.gson.reflect.TypeToken;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * kind selects the action and the type target is cast to; a mismatch throws ClassCastException
 * when invoked.
 */
public final class TaskDispatcher implements Supplier {
    /**
     * Chooses the branch in invoke; any value outside 0 to 9 falls to the default branch.
     */
    public final int kind;
    /**
     * Whatever object the chosen branch needs. For kind 2 the caller must pass a WeakReference
     * rather than the fragment itself.
     */
    public final Object target;

    /**
     * Always builds kind 5 with passwordView as target; s is not stored.
     */
    public TaskDispatcher(String s, PasswordView passwordView) {
        this.kind = 5;
        this.target = passwordView;
    }

    /**
     * Accepts any int, so kind 10 or -1 both reach the default branch and then need a yads.vc0
     * target.
     */
    public TaskDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        // Only kind 8 returns this flag. Starting at false makes every early exit in that branch
        // return false.
        boolean nearlyComplete = false;
        Object target = this.target;
        switch (i) {
            case 0:
                ((BigFilesFragment) target).showNextSizeCategory();
                return Unit.INSTANCE;
            case 1:
                // Returns the fragment's isFinishing field as it is, with no further work.
                return ((DangerousAppsFragment) target).isFinishing;
            case 2:
                // The screen is held weakly; if it has been collected, nothing starts.
                BaseFragment dangerAppsFragment = (DangerousAppsScreen) ((WeakReference) target).get();
                if (dangerAppsFragment != null) {
                    FunctionConfig dangerScreen = FunctionConfig.DANGEROUS_APPS;
                    MainActivity dangerAppsActivity = dangerAppsFragment.getMainActivity();
                    // Starts FunctionConfig.DANGEROUS_APPS on the fragment's MainActivity, passing
                    // "dapps", false, null and 120 unchanged.
                    new FunctionStarter(dangerScreen, dangerAppsActivity, "dapps", false, null, 120).start();
                }
                return Unit.INSTANCE;
            case 3:
                JunkFragment junkFragment = (JunkFragment) target;
                JunkAdapter junkAdapter = junkFragment.adapter;
                // Without an adapter nothing runs at all, not even the selection callbacks at the
                // end of this branch.
                if (junkAdapter != null) {
                    Context safeContext = junkFragment.getSafeContext();
                    Dispatcher dispatcher = junkFragment.scanMutex;
                    // Here and below, getClass only forces a NullPointerException if the value is
                    // null; its result is ignored.
                    dispatcher.getClass();
                    ArrayList selectedItems = junkAdapter.selectedItems;
                    // selectedItems only gates this work and is cleared at the end; the files
                    // trusted are the visible items flagged selected.
                    if (!selectedItems.isEmpty()) {
                        ArrayList trustedItems = new ArrayList();
                        // Any failure reading or parsing the stored list leaves trustedItems
                        // empty, so the save below keeps only the new entries.
                        try {
                            // The Type taken from the TypeToken subclass tells the parser which
                            // element type to build for the stored list.
                            Type type = new JunkListAdapter$trustSelectedItems$type$1().b;
                            type.getClass();
                            SharedPreferences sharedPreferences = safeContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                            sharedPreferences.getClass();
                            AppPreferenceKey appPreferenceKey = AppPreferenceKey.INSTANCE;
                            String string = sharedPreferences.getString("TRUSTED_LIST", "");
                            // A null from preferences becomes an empty string before parsing. A
                            // missing key already yields "" through the default argument.
                            Object stored = dispatcher.parse(string == null ? "" : string, TypeToken.get(type));
                            stored.getClass();
                            trustedItems.addAll((Collection) stored);
                        } catch (Exception unused) {
                        }
                        // First pass: collect visible items whose selected flag is set; only these
                        // become trusted entries.
                        Iterable iterable = (Iterable) junkAdapter.visibleItems;
                        ArrayList selected = new ArrayList();
                        Iterator visibleIterator = iterable.iterator();
                        while (true) {
                            if (!visibleIterator.hasNext()) {
                                break;
                            }
                            Object next = visibleIterator.next();
                            if (((SearchItem) next).selected) {
                                selected.add(next);
                            }
                        }
                        Iterator selectedIterator = selected.iterator();
                        while (selectedIterator.hasNext()) {
                            SearchItem searchItem = (SearchItem) selectedIterator.next();
                            String str = searchItem.name;
                            String location = searchItem.document.getUri().toString();
                            location.getClass();
                            // The item's name is replaced with an empty string in its URI text to
                            // form the parent location. For example, name a.tmp and URI text
                            // ending in /Download/a.tmp leave text ending in /Download/.
                            String parentLocation = StringUtils2.replace(location, searchItem.name, "", false);
                            AppPreferenceKey entryKey = AppPreferenceKey.INSTANCE;
                            // There is no duplicate check, so trusting the same file again adds a
                            // second entry.
                            trustedItems.add(new TrustedItem(str, parentLocation, "TRUSTED_FILE"));
                        }
                        // The merged list, earlier entries followed by new ones, is written back
                        // as one string under TRUSTED_LIST, replacing the previous value.
                        String serialized = dispatcher.serialize(trustedItems);
                        SharedPreferences savedPreferences = safeContext.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                        savedPreferences.getClass();
                        AppPreferenceKey savedKey = AppPreferenceKey.INSTANCE;
                        // The list is saved before the adapter changes; apply writes
                        // asynchronously.
                        savedPreferences.edit().putString("TRUSTED_LIST", serialized).apply();
                        // This second pass yields the same selection as the first, since nothing
                        // between them changes the adapter's items.
                        Iterable visibleAgain = (Iterable) junkAdapter.visibleItems;
                        ArrayList trustedSelection = new ArrayList();
                        Iterator trustedIterator = visibleAgain.iterator();
                        while (true) {
                            if (!trustedIterator.hasNext()) {
                                break;
                            }
                            Object next = trustedIterator.next();
                            if (((SearchItem) next).selected) {
                                trustedSelection.add(next);
                            }
                        }
                        // URIs of the trusted items; visible items with these URIs are dropped
                        // below.
                        HashSet hashSet = new HashSet();
                        // The set is keyed by URI text, so any visible item sharing a URI with a
                        // trusted one is removed too.
                        Iterator locationIterator = trustedSelection.iterator();
                        while (locationIterator.hasNext()) {
                            hashSet.add(((SearchItem) locationIterator.next()).document.getUri().toString());
                        }
                        Iterable remainingSource = (Iterable) junkAdapter.visibleItems;
                        ArrayList remaining = new ArrayList();
                        Iterator remainingIterator = remainingSource.iterator();
                        while (true) {
                            if (!remainingIterator.hasNext()) {
                                break;
                            }
                            Object next = remainingIterator.next();
                            // Third pass: visible items whose URI is not in the set form the new
                            // visible list.
                            if (!hashSet.contains(((SearchItem) next).document.getUri().toString())) {
                                remaining.add(next);
                            }
                        }
                        // The full item list is filtered with the same URI set as well.
                        ListUtils.removeMatching(junkAdapter.items, new BindingUpdateAction4(hashSet, 1));
                        // Submitted after the full list is filtered, so both lists exclude the
                        // trusted URIs.
                        junkAdapter.submitItems(remaining);
                        // Selection state is reset only when something was selected; the callbacks
                        // below fire in either case.
                        junkAdapter.hasSelection = false;
                        selectedItems.clear();
                    }
                    junkAdapter.onSelectionChanged.invoke(Boolean.FALSE);
                    junkAdapter.onSelectionRefresh.invoke();
                    // A full redraw follows both the list change and the callbacks.
                    junkAdapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            case 4:
                BaseFragment memoryFragment = (MemoryAnalysisFragment) target;
                // The event is logged before the screen starts.
                Analytics.AnalyticsHolder.get().logEvent("fake_manalysis_result_btn_grant");
                FunctionConfig memoryScreen = FunctionConfig.MEMORY_ANALYSIS;
                MainActivity memoryActivity = memoryFragment.getMainActivity();
                // As with kind 2, the flag value 124 is passed through unchanged; no label string
                // is given here.
                new FunctionStarter(memoryScreen, memoryActivity, null, false, null, 124).start();
                return Unit.INSTANCE;
            case 5:
                PasswordView passwordView = (PasswordView) target;
                int defaultLength = PasswordView.defaultLength;
                passwordView.enteredDigits.size();
                return Unit.INSTANCE;
            case 6:
                // Returns the result of ServiceProvider.k2 for the registry unchanged.
                return ServiceProvider.k2((ServicesRegistry) target);
            case 7:
                SetupFragment setupFragment = (SetupFragment) target;
                // Acts only while attached to an activity.
                if (setupFragment.getActivity() != null && setupFragment.isAdded()) {
                    // Access is requested only when it is missing and a MainActivity is present.
                    if (!PermissionManager.INSTANCE.hasUsageStatsAccess(setupFragment.getSafeContext())) {
                        MainActivity setupActivity = setupFragment.getMainActivity();
                        if (setupActivity != null) {
                            // Requests access only when the usage-stats check fails and the
                            // MainActivity is present.
                            PermissionManager.INSTANCE.requestUsageAccess(setupActivity);
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 8:
                SystemFragment systemFragment = (SystemFragment) target;
                SystemFragmentBinding systemFragmentBinding = systemFragment.binding;
                if (systemFragmentBinding != null) {
                    ProgressBar progressBar = systemFragmentBinding.scanProgress;
                    // Stays false when the binding is gone or the maximum is 0.
                    if (progressBar.getMax() > 0) {
                        SystemViewModel systemViewModel = systemFragment.viewModel;
                        if (systemViewModel != null) {
                            // True once progress reaches 99% of the maximum.
                            if (systemViewModel.state.progress * 100L >= progressBar.getMax() * 99L) {
                                nearlyComplete = true;
                            }
                        } else {
                            // A missing view model is treated as an error here rather than as "not
                            // complete".
                            NullChecks.throwUninitialized("viewModel");
                            // Reached only if throwUninitialized returns; throw null then raises
                            // NullPointerException.
                            throw null;
                        }
                    }
                }
                return nearlyComplete;
            case 9:
                // Returns the result of the static call on the target unchanged.
                return yads.tp0.Y((yads.tp0) target);
            default:
                // Any kind not matched above ends here, so the target must be a yads.vc0 or the
                // cast throws.
                return yads.vc0.a((yads.vc0) target);
        }
    }
}
