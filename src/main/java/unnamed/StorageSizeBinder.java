/*
 * Receives a list of entries and sorts them into four bands by each entry's timestamp value
 * divided by 1,000,000. It shows each band's count on one of four category cards of
 * BigFilesFragment, and a click on a card runs an action holding that band's list. The UI is
 * written only when the binding is readable, the fragment has a view, and its view lifecycle state
 * is known and not DESTROYED. Otherwise, or when a write throws, it logs and sends an analytics
 * event describing why.
 */
package unnamed;

import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class StorageSizeBinder implements Function1<List<ConfigEntry>, Unit> {
    public final BigFilesFragment fragment;

    public StorageSizeBinder(BigFilesFragment bigFilesFragment) {
        this.fragment = bigFilesFragment;
    }

    @Override
    public final Unit invoke(List<ConfigEntry> invoke) {
        BigFilesFragment bigFilesFragment = this.fragment;
        List list = (List) invoke;
        // Forces a NullPointerException on a null list.
        list.getClass();
        List linkedList = new ArrayList(list);
        // An empty list returns before any logging, leaving the cards unchanged.
        if (linkedList.isEmpty()) {
            return Unit.INSTANCE;
        }
        Iterable iterable = (Iterable) linkedList;
        Collection arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Integer division truncates: 1,500,000,000 gives 1500 (this band), while 998,999,999
            // gives 998, which falls in the next band.
            if (((ConfigEntry) next).timestamp.longValue() / 1000 / 1000 >= 999) {
                arrayList.add(next);
            }
        }
        ArrayList list2 = new ArrayList(arrayList);
        Collection arrayList2 = new ArrayList();
        Iterator it2 = iterable.iterator();
        while (it2.hasNext()) {
            Object next2 = it2.next();
            long j = ((ConfigEntry) next2).timestamp.longValue() / 1000 / 1000;
            // The bands are half-open, so each value lands in at most one band.
            if (499 <= j && j < 999) {
                arrayList2.add(next2);
            }
        }
        ArrayList list3 = new ArrayList(arrayList2);
        Collection arrayList3 = new ArrayList();
        Iterator it3 = iterable.iterator();
        while (it3.hasNext()) {
            Object next3 = it3.next();
            long j2 = ((ConfigEntry) next3).timestamp.longValue() / 1000 / 1000;
            if (99 <= j2 && j2 < 499) {
                arrayList3.add(next3);
            }
        }
        ArrayList list4 = new ArrayList(arrayList3);
        Collection arrayList4 = new ArrayList();
        Iterator it4 = iterable.iterator();
        while (it4.hasNext()) {
            Object next4 = it4.next();
            long j3 = ((ConfigEntry) next4).timestamp.longValue() / 1000 / 1000;
            // Values below 9, such as 5,000,000 giving 5, fall in no band and are never shown.
            if (9 <= j3 && j3 < 99) {
                arrayList4.add(next4);
            }
        }
        ArrayList list5 = new ArrayList(arrayList4);
        FragmentMainBinding binding;
        try {
            // Any exception from reading the binding is logged as binding_getter_error and then
            // treated as no binding.
            binding = bigFilesFragment.binding;
        } catch (Exception e) {
            Log.e("BaseFragment", "withBinding getter failed in " + BigFilesFragment.class.getSimpleName(), e);
            Analytics analytics = Analytics.getInstance();
            String simpleName = BigFilesFragment.class.getSimpleName();
            Pair pair2 = new Pair("fragment", simpleName);
            String message = e.getMessage();
            if (message == null) {
                message = "unknown";
            }
            analytics.logEvent("binding_getter_error", MapsKt.mapOf(pair2, new Pair("error", message), new Pair("error_type", e.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e))));
            binding = null;
        }
        boolean z = bigFilesFragment.getView() != null;
        boolean z2 = true;
        if (binding != null) {
            // Card roles follow the code, not the field names: searchBarBinding shows the 999
            // band, dialogBinding the 499 band, toolbarBinding the 99 band, and navBarBinding the
            // 9 band.
            CategoryBinding categoryBinding = binding.navBarBinding;
            CategoryBinding categoryBinding2 = binding.toolbarBinding;
            CategoryBinding categoryBinding3 = binding.dialogBinding;
            CategoryBinding categoryBinding4 = binding.searchBarBinding;
            if (z) {
                Lifecycle.State currentState = null;
                try {
                    // If the view lifecycle owner cannot be obtained, the state stays null and the
                    // skip branch reports UNAVAILABLE.
                    currentState = bigFilesFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception unused) {
                }
                if (currentState != null && currentState != Lifecycle.State.DESTROYED) {
                    try {
                        categoryBinding4.title.setText(bigFilesFragment.getString(R.string.huge));
                        categoryBinding4.subtitle.setText(bigFilesFragment.getString(R.string.files_over_999_mb));
                        categoryBinding4.count.setText(String.valueOf(list2.size()));
                        categoryBinding3.title.setText(bigFilesFragment.getString(R.string.very_big));
                        categoryBinding3.subtitle.setText(bigFilesFragment.getString(R.string.files_over_499_mb));
                        categoryBinding3.count.setText(String.valueOf(list3.size()));
                        categoryBinding2.title.setText(bigFilesFragment.getString(R.string.big));
                        categoryBinding2.subtitle.setText(bigFilesFragment.getString(R.string.files_over_99_mb));
                        categoryBinding2.count.setText(String.valueOf(list4.size()));
                        categoryBinding.title.setText(bigFilesFragment.getString(R.string.medium));
                        categoryBinding.subtitle.setText(bigFilesFragment.getString(R.string.files_over_9_mb));
                        categoryBinding.count.setText(String.valueOf(list5.size()));
                        // Each card gets a SafeClickListener wrapping an action that holds its own
                        // band list.
                        categoryBinding4.container.setOnClickListener(new SafeClickListener(new ServiceRegistrationTask(0, list2, bigFilesFragment)));
                        categoryBinding3.container.setOnClickListener(new SafeClickListener(new VeryBigFilesClickAction(list3, bigFilesFragment)));
                        categoryBinding2.container.setOnClickListener(new SafeClickListener(new ShowListAction(list4, bigFilesFragment)));
                        categoryBinding.container.setOnClickListener(new SafeClickListener(new ShowMediumResultsAction(list5, bigFilesFragment)));
                    } catch (Exception e2) {
                        Log.e("BaseFragment", "withBinding ERROR in " + BigFilesFragment.class.getSimpleName(), e2);
                        Analytics analytics2 = Analytics.getInstance();
                        String simpleName2 = BigFilesFragment.class.getSimpleName();
                        Pair pair22 = new Pair("fragment", simpleName2);
                        String message2 = e2.getMessage();
                        if (message2 == null) {
                            message2 = "unknown";
                        }
                        analytics2.logEvent("binding_block_error", MapsKt.mapOf(pair22, new Pair("error", message2), new Pair("error_type", e2.getClass().getSimpleName()), new Pair("stackTrace", Log.getStackTraceString(e2))));
                    }
                } else {
                    Log.w("BaseFragment", "withBinding skipped (lifecycle destroyed) in " + BigFilesFragment.class.getSimpleName());
                    Analytics analytics3 = Analytics.getInstance();
                    String simpleName3 = BigFilesFragment.class.getSimpleName();
                    Pair pair23 = new Pair("fragment", simpleName3);
                    // The binding is non-null in this branch and the view is present, so both
                    // flags are always reported as "false".
                    Pair pair24 = new Pair("binding_null", "false");
                    String valueOf = String.valueOf(!z);
                    Pair pair25 = new Pair("view_null", valueOf);
                    String name = currentState != null ? currentState.name() : null;
                    if (name == null) {
                        name = "UNAVAILABLE";
                    }
                    analytics3.logEvent("binding_update_skipped", MapsKt.mapOf(pair23, pair24, pair25, new Pair("lifecycle_state", name)));
                }
                return Unit.INSTANCE;
            }
        }
        // Reached when the binding is null or the fragment has no view.
        boolean hasBinding = binding != null;
        String simpleName4 = BigFilesFragment.class.getSimpleName();
        Log.w("BaseFragment", "withBinding skipped (binding=" + (hasBinding) + ", viewPresent=" + (z) + ") in " + simpleName4);
        Analytics analytics4 = Analytics.getInstance();
        String simpleName5 = BigFilesFragment.class.getSimpleName();
        Pair pair26 = new Pair("fragment", simpleName5);
        // Because z2 is always true, this reports "true" exactly when the binding is null.
        Pair pair27 = new Pair("binding_null", String.valueOf(binding != null ? false : z2));
        Pair pair28 = new Pair("view_null", String.valueOf(!z));
        // The reported state is NO_VIEW without a view, UNAVAILABLE if the lookup throws, and
        // otherwise the current state's name.
        String str = "NO_VIEW";
        if (z) {
            str = "UNAVAILABLE";
            try {
                str = bigFilesFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
            } catch (Exception unused2) {
            }
        }
        analytics4.logEvent("binding_update_skipped", MapsKt.mapOf(pair26, pair27, pair28, new Pair("lifecycle_state", str)));
        return Unit.INSTANCE;
    }
}
