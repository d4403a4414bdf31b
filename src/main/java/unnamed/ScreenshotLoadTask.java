/*
 * Starts a screenshot scan or clean on ScreenShotsFragment. requestCode doubles as the raw
 * animation played and selects the search_cleaner scan or the trash clean. invoke logs analytics,
 * requests an interstitial and swaps the screen into its progress layout. It then gathers the
 * paths to process, updates the adapter's cleaned totals for a clean, computes a per-path progress
 * step, and starts a 25000 ms animator that hands the paths, step and a shared index to
 * BindingUpdater3. Every binding access is null-checked, so a destroyed view only skips UI
 * updates.
 */
package unnamed;

import android.os.Environment;
import android.view.View;

import com.zenbevex.superapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ScreenshotLoadTask implements Function0<Unit>
{
    public final int requestCode;
    public final ScreenShotsFragment fragment;

    public ScreenshotLoadTask(final int requestCode, final ScreenShotsFragment fragment) {
       this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public final Unit invoke() {

        final ScreenShotsFragment fragment = this.fragment;
        final int requestCode = this.requestCode;
        // Enables the fragment's back-press flag and hides the close button before any other step.
        fragment.backPressEnabled = true;
        if (fragment.binding != null) {
            fragment.binding.closeButton.setVisibility(View.GONE);
        }

        // push_start is logged only for a scan opened from a clicked notification, and carries
        // that notification's name, type and action.
        if(requestCode == R.raw.search_cleaner) {
            if (fragment.clickedNotification != null) {
                Analytics.getInstance()
                        .logEvent(
                                "push_start",
                                MapsKt.mapOf(
                                                new Pair("push_name", fragment.clickedNotification.getName()),
                                                new Pair("push_type", fragment.clickedNotification.getType()),
                                                new Pair("push_action", fragment.clickedNotification.getAction().getAction())));

            }
        }
        // A scan reports screenshots_start when the view model grants access and
        // fake_screenshots_start otherwise; an uninitialized view model throws here, before the
        // layout switch.
        if (requestCode == R.raw.search_cleaner) {
            final ScreenShotsViewModel viewModel = fragment.viewModel;

            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            if (viewModel.hasAccess()) {
                fragment.trackProgress("screenshots_start", null, MapsKt.emptyMap());
            }
            else {
                fragment.trackProgress("fake_screenshots_start", null, MapsKt.emptyMap());
            }
        }
        else if (requestCode == R.raw.trash) {
            fragment.trackProgress("screenshots_clean", null, MapsKt.emptyMap());

            final Object instance = ThemeHelper.INSTANCE;
            // A clean in MoveToTrash mode also shows the trash hint and the trash info views.
            if (ThemeHelper.getDeleteMode(fragment.getSafeContext()) == ThemeHelper.DeleteMode.MoveToTrash) {
                if (fragment.binding != null) {
                    fragment.binding.trashHint.root.setVisibility(View.VISIBLE);
                }
                if (fragment.binding != null) {
                    fragment.binding.trashInfo.setVisibility(View.VISIBLE);
                }
            }
        }
        // Asks the waterfall to load an INTER ad for the main activity, whichever mode runs.
        MediationWaterfall.Companion.get().loadAd(AdFormat.INTER, fragment.getMainActivity());

        // Hides the ad, content, results header, action button and empty state, and shows the
        // progress group and percent text, leaving only the progress layout visible.
        if (fragment.binding != null) {
            NativeAdManager.hide(fragment.binding.adContainer);
        }
        if (fragment.binding != null) {
            fragment.binding.contentView.setVisibility(View.GONE);
        }

        if (fragment.binding != null) {
            fragment.binding.progressGroup.setVisibility(View.VISIBLE);
        }

        if (fragment.binding != null) {
            fragment.binding.percentText.setVisibility(View.VISIBLE);
        }
        if (fragment.binding != null) {
            fragment.binding.resultsHeader.setVisibility(View.GONE);
        }
        if (fragment.binding != null) {
            fragment.binding.actionButton.setVisibility(View.GONE);
        }
        if (fragment.binding != null) {
            fragment.binding.emptyState.setVisibility(View.GONE);
        }

            if (fragment.binding != null) {
                // requestCode is a raw resource id, so it also picks the animation shown; the bar
                // restarts at 0 with a maximum of 25000, the same figure as the animator's
                // duration.
                fragment.binding.loadingAnimation.setAnimation(requestCode);
            }
            if (fragment.binding != null) {
                fragment.binding.loadingAnimation.playAnimation();
            }
            if (fragment.binding != null) {
                fragment.binding.progressBar.setProgress(0);
            }
            if (fragment.binding != null) {
                fragment.binding.progressBar.setMax(25000);
            }

            ArrayList paths = null;

            // A scan lists only the direct entries of the external storage root, without
            // recursion; if listFiles returns null, paths stays null and the step below counts it
            // as zero paths.
            if (requestCode == R.raw.search_cleaner) {
                final File[] files = new File(Environment.getExternalStorageDirectory().getPath()).listFiles();
                if (files != null) {
                    paths = new ArrayList(files.length);
                    for (final File file : files) {
                        paths.add(file.getPath());
                    }
                }
            }
            else {
                final ScreenShotsViewModel viewModel2 = fragment.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // A clean processes only items flagged selected, keeping their paths and byte
                // sizes in list order.
                final Iterable<?> list = (Iterable<?>) viewModel2.items.getValue();
                final ArrayList<Object> selectedItems = new ArrayList<Object>();
                for (final Object next : list) {
                    if (((ScreenshotItem)next).selected) {
                        selectedItems.add(next);
                    }
                }
                final ArrayList<Object> list2 = new ArrayList<Object>(selectedItems);
                paths = new ArrayList(list2.size());
                final Iterator<Object> iterator2 = list2.iterator();
                while (iterator2.hasNext()) {
                    paths.add(((ScreenshotItem)iterator2.next()).path);
                }
                final ArrayList<Long> list4 = new ArrayList<Long>(list2.size());
                final Iterator<Object> iterator3 = list2.iterator();
                while (iterator3.hasNext()) {
                    list4.add(Long.valueOf(((ScreenshotItem)iterator3.next()).size));
                }
                // Sizes are summed into adapter.cleanedSize only for a non-empty selection, which
                // keeps the reduce from throwing; e.g. sizes 100 and 250 raise it by 350.
                if (!list4.isEmpty()) {
                    final ScreenshotAdapter adapter = fragment.adapter;
                    adapter.getClass();
                    final long w = adapter.cleanedSize;
                    final ArrayList<Long> list5 = new ArrayList<Long>(list2.size());
                    final Iterator<Object> iterator4 = list2.iterator();
                    while (iterator4.hasNext()) {
                        list5.add(Long.valueOf(((ScreenshotItem)iterator4.next()).size));
                    }
                    final Iterator<?> iterator5 = list5.iterator();
                    long w2;
                    if (!iterator5.hasNext()) {
                        throw new UnsupportedOperationException("Empty collection can't be reduced.");
                    }
                    Object next2 = iterator5.next();
                    while (iterator5.hasNext()) {
                        final long n = ((Number)iterator5.next()).longValue();
                        next2 = ((Number)next2).longValue() + n;
                    }

                    w2 = ((Number)next2).longValue();


                    adapter.cleanedSize = w2 + w;
                }

                final ScreenshotAdapter adapter2 = fragment.adapter;
                adapter2.getClass();

                // cleanedCount grows by the number of selected paths, by 0 for an empty selection.
                adapter2.cleanedCount += (long) paths.size();
            }

            // Progress added per path; 1000 paths give ceil(25.0) + 1 = 26. The count is at least 1,
            // so no paths give 25001 instead of a division by zero.
            final int step = (int)Math.ceil(25000.0 / Math.max((paths != null) ? paths.size() : 0, 1)) + 1;

        // A mutable int starting at -1, shared with the updater, which receives it by reference.
        final Ref.IntRef state = new Ref.IntRef();
        state.element = -1;

        final BindingUpdater3 bindingUpdater = new BindingUpdater3(fragment, paths, state, step, requestCode);

        // The animator is stored on the fragment before it starts; BindingUpdateAction3 receives
        // the same requestCode as the updater.
        fragment.timer = new CustomValueAnimator(fragment, 25000L, bindingUpdater, 0L, new BindingUpdateAction3(requestCode, fragment));
        fragment.timer.start();
        return Unit.INSTANCE;
    }
}
