/*
 * Starts the scan or cleanup animation on a duplicate-photos screen and sets up its progress
 * display. invoke re-enables back, hides the result layout, and records analytics that depend on
 * whether the animation is search_cleaner or trash. It then requests an interstitial ad and
 * switches the binding's views into the loading state. Next it builds the labels shown during the
 * animation: top-level external-storage entries for a real scan, or the paths of selected photos
 * for a real clean, updating adapter totals and a stored daily counter along the way. Finally it
 * sizes a per-label step from the duration and starts a CleanCountDownTimer that it keeps on the
 * fragment.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.ProgressBar;

import com.zenbevex.superapp.R$raw;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScanStartAction implements mx2 {
    public final DuplicatePhotosFragment fragment;
    /**
     * Raw animation resource id. It is compared with search_cleaner and trash to choose the
     * analytics, the duration and the label source.
     */
    public final int animationRes;

    public ScanStartAction(int animationRes, DuplicatePhotosFragment fragment) {
        this.fragment = fragment;
        this.animationRes = animationRes;
    }

    @Override
    public final Object invoke() {
        DuplicatePhotosFragment fragment = this.fragment;
        fragment.backEnabled = true;
        FragmentDuplicatePhotosBinding binding = fragment.binding;
        // Each binding access is null-checked on its own, so a missing binding just skips that
        // view change instead of failing.
        if (binding != null) {
            binding.resultLayout.setVisibility(8);
        }
        int searchCleaner = R$raw.search_cleaner;
        int animationRes = this.animationRes;
        // The push_start event is sent only when a scan starts while triggerNotification is set.
        // It carries that notification's name, type and action name.
        if (animationRes == searchCleaner && fragment.triggerNotification != null) {
            Analytics analytics = Analytics.holder.get();
            KeyValuePair[] keyValuePairArr = new KeyValuePair[3];
            PushInfo pushInfo = fragment.triggerNotification;
            keyValuePairArr[0] = new KeyValuePair<>("push_name", pushInfo.name);
            PushInfo pushInfo2 = fragment.triggerNotification;
            keyValuePairArr[1] = new KeyValuePair<>("push_type", pushInfo2.type);
            PushInfo pushInfo3 = fragment.triggerNotification;
            keyValuePairArr[2] = new KeyValuePair<>("push_action", pushInfo3.action.name);
            analytics.track("push_start", MapUtils.mapOf(keyValuePairArr));
        }
        if (animationRes == searchCleaner) {
            DuplicatePhotosViewModel duplicatePhotosViewModel = fragment.viewModel;
            // If wn3.h returns, throw null raises a NullPointerException, so invoke never
            // continues without a viewModel.
            if (duplicatePhotosViewModel == null) {
                wn3.h("viewModel");
                throw null;
            }
            if (!duplicatePhotosViewModel.isReal()) {
                BaseFragment2.trackAction$default(fragment, "fake_dphotos_start", null, 6);
            } else {
                BaseFragment2.trackAction$default(fragment, "dphotos_start", null, 6);
            }
        } else if (animationRes == R$raw.trash) {
            BaseFragment2.trackAction$default(fragment, "dphotos_clean", null, 6);
            if (fragment.getActivity() != null && fragment.isAdded()) {
                Object themeHelper = ThemeHelper.instance;
                if (ThemeHelper.currentMode(fragment.getSafeContext()) == ThemeHelper.Mode.MoveToTrash) {
                    FragmentDuplicatePhotosBinding binding2 = fragment.binding;
                    if (binding2 != null) {
                        binding2.deleteSection.container.setVisibility(0);
                    }
                    FragmentDuplicatePhotosBinding binding3 = fragment.binding;
                    if (binding3 != null) {
                        binding3.deleteButton.setVisibility(0);
                    }
                }
                xl7 unit = xl7.a;
            }
        }
        ((AdManager) AdManager.companion.get()).loadAd(AdType.INTER, fragment.getMainActivity());
        FragmentDuplicatePhotosBinding binding4 = fragment.binding;
        if (binding4 != null) {
            binding4.loaderView.setVisibility(0);
        }
        FragmentDuplicatePhotosBinding binding5 = fragment.binding;
        if (binding5 != null) {
            binding5.emptyView.setVisibility(8);
        }
        FragmentDuplicatePhotosBinding binding6 = fragment.binding;
        if (binding6 != null) {
            binding6.animationView.setVisibility(0);
        }
        FragmentDuplicatePhotosBinding binding7 = fragment.binding;
        if (binding7 != null) {
            binding7.bottomBar.setVisibility(8);
        }
        FragmentDuplicatePhotosBinding binding8 = fragment.binding;
        if (binding8 != null) {
            binding8.hintView.setVisibility(8);
        }
        FragmentDuplicatePhotosBinding binding9 = fragment.binding;
        if (binding9 != null) {
            binding9.tipsView.setVisibility(8);
        }
        FragmentDuplicatePhotosBinding binding10 = fragment.binding;
        if (binding10 != null) {
            binding10.animationView.setAnimation(animationRes);
        }
        FragmentDuplicatePhotosBinding binding11 = fragment.binding;
        if (binding11 != null) {
            binding11.animationView.v();
        }
        // A scan runs 60000 and any other animation 25000. This same value becomes the progress
        // bar's max.
        int duration = animationRes == searchCleaner ? 60000 : 25000;
        // These cs5 holders carry the counter, progress bar and status views, read once from the
        // binding, into ProgressUpdater. Each holder stays null when the binding is null.
        cs5 ref = new cs5<>();
        cs5 ref2 = new cs5<>();
        cs5 ref3 = new cs5<>();
        FragmentDuplicatePhotosBinding binding12 = fragment.binding;
        ref.c = binding12 != null ? binding12.counterView : null;
        ref2.c = binding12 != null ? binding12.progressBar : null;
        ref3.c = binding12 != null ? binding12.statusView : null;
        ProgressBar progressBar = (ProgressBar) ref2.c;
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        ProgressBar progressBar2 = (ProgressBar) ref2.c;
        if (progressBar2 != null) {
            progressBar2.setMax(duration);
        }
        cs5 ref4 = new cs5<>();
        // Labels default to the shared empty list and stay empty whenever the view model is not
        // real.
        List labels = EmptyListHolder.INSTANCE;
        ref4.c = labels;
        DuplicatePhotosViewModel duplicatePhotosViewModel2 = fragment.viewModel;
        if (duplicatePhotosViewModel2 == null) {
            wn3.h("viewModel");
            throw null;
        }
        if (duplicatePhotosViewModel2.isReal()) {
            if (animationRes == searchCleaner) {
                Object result;
                try {
                    // Any Throwable from listing storage is caught as nw5.a. At most 500 entries
                    // that pass FilePredicate(0) are kept.
                    File[] listFiles = new File(Environment.getExternalStorageDirectory().getPath()).listFiles();
                    if (listFiles != null) {
                        result = SequenceUtils.toList(SequenceUtils.take(SequenceUtils.filter(ArrayUtils.asSequence(listFiles), new FilePredicate(0)), 500));
                    } else {
                        result = null;
                    }
                } catch (Throwable th) {
                    result = new nw5.a(th);
                }
                // A failure marker or a null listing leaves labels as the empty list.
                List fileList = (List) (!(result instanceof nw5.a) ? result : null);
                if (fileList != null) {
                    labels = fileList;
                }
            } else {
                ArrayList arrayList2 = new ArrayList<>();
                DuplicatePhotosViewModel duplicatePhotosViewModel3 = fragment.viewModel;
                if (duplicatePhotosViewModel3 == null) {
                    wn3.h("viewModel");
                    throw null;
                }
                // Each group adds its original, when non-null, then its duplicates. Only selected
                // items are kept, and only their non-null paths become labels.
                List groups = (List) duplicatePhotosViewModel3.duplicateGroups.d();
                if (groups != null) {
                    for (PhotoGroup group : (List<PhotoGroup>) groups) {
                        PhotoItem original = group.original;
                        if (original != null) {
                            arrayList2.add(original);
                        }
                        arrayList2.addAll(group.duplicates);
                    }
                }
                ArrayList arrayList3 = new ArrayList<>();
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (((PhotoItem) next).selected) {
                        arrayList3.add(next);
                    }
                }
                ArrayList selected = new ArrayList<>(arrayList3);
                ArrayList arrayList4 = new ArrayList<>();
                Iterator it2 = selected.iterator();
                while (it2.hasNext()) {
                    String path = ((PhotoItem) it2.next()).path;
                    if (path != null) {
                        arrayList4.add(path);
                    }
                }
                try {
                    DuplicateSetAdapter duplicateSetAdapter = fragment.adapter;
                    if (duplicateSetAdapter != null) {
                        ArrayList arrayList5 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(selected, 10));
                        Iterator it3 = selected.iterator();
                        while (it3.hasNext()) {
                            arrayList5.add(Long.valueOf(((PhotoItem) it3.next()).size));
                        }
                        // With at least one selected item, endTime grows by the summed sizes and
                        // startTime by the count of non-null paths. For example, selected sizes
                        // 100 and 250 with both paths set add 350 and 2.
                        if (!arrayList5.isEmpty()) {
                            long j = duplicateSetAdapter.endTime;
                            Iterator it4 = arrayList5.iterator();
                            if (!it4.hasNext()) {
                                throw new UnsupportedOperationException("Empty collection can't be reduced.");
                            }
                            long j2 = ((Number) it4.next()).longValue();
                            while (it4.hasNext()) {
                                j2 += ((Number) it4.next()).longValue();
                            }
                            duplicateSetAdapter.endTime = j + j2;
                            duplicateSetAdapter.startTime += (long) arrayList4.size();
                        }
                    }
                } catch (Exception e) {
                    // Failures while updating the adapter totals are ignored.
                }
                // mode adds the cleaned path count, is capped at 10, and is persisted under
                // DAILY_DUPLICATES_LIMIT_KEY. For example, mode 8 plus 4 paths gives 12, which is
                // stored as 10.
                fragment.mode += arrayList4.size();
                int i5 = fragment.mode;
                if (i5 > 10) {
                    fragment.mode = 10;
                }
                SharedPreferences sharedPreferences = fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                int i7 = fragment.mode;
                sharedPreferences.edit().putInt("DAILY_DUPLICATES_LIMIT_KEY", i7).apply();
                // Labels for a clean are the first 500 non-null selected paths.
                labels = SequenceUtils.toList(SequenceUtils.take(new IterableSequence(arrayList4), 500));
            }
            ref4.c = labels;
        }
        // step spreads the duration evenly over the labels, rounding up. For example, 60000 over 7
        // labels gives ceil(8571.4) = 8572. With no labels, step is the whole duration.
        int size = ((List) ref4.c).size();
        int step;
        if (size > 0) {
            int ceil = (int) Math.ceil((double) duration / size);
            step = ceil >= 1 ? ceil : 1;
        } else {
            step = duration;
        }
        ProgressState progressState = new ProgressState();
        // lastIndex starts at -1, below any valid label index.
        progressState.lastIndex = -1;
        CleanCountDownTimer cleanCountDownTimer = new CleanCountDownTimer(fragment, duration, new ProgressUpdater(duration, ref, ref2, ref4, step, progressState, animationRes, fragment, ref3), 0L, new FragmentBindingRefresher(animationRes, fragment));
        // The timer is stored as animationController before start, so the fragment holds the
        // running timer.
        fragment.animationController = cleanCountDownTimer;
        cleanCountDownTimer.start();
        return xl7.a;
    }
}
