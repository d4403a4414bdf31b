/*
 * Dispatches by tag to one of five actions on the stored target. Tag 0 reports a duplicate-photos
 * grant and starts that function. Tag 1 reports whether the quick scan has reached 99 percent of
 * its progress bar, and tag 3 restores items from the trash. Tag 2 and the default delegate to
 * static helpers. The UI actions return Unit, while tag 1 returns a boxed Boolean.
 */
package unnamed;

import android.widget.ProgressBar;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class PhotoDuplicateTask implements Supplier {
    public final int tag;
    public final Object target;

    public PhotoDuplicateTask(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = tag;
        Object obj = target;

        switch (i) {
            case 0: {
                final DuplicatePhotosFragment photosFragment = (DuplicatePhotosFragment) obj;
                AnalyticsHolder.Companion.getInstance().logEvent("fake_dphotos_result_btn_grant");

                new FunctionStarter(
                        FunctionConfig.DUPLICATE_PHOTOS,
                        photosFragment.getMainActivity(),
                        null,
                        false,
                        null,
                        92
                ).start();
                return Unit.INSTANCE;
            }
            // Without a binding the result stays false and the view model is never read.
            case 1: {
                QuickScanFragment quickScanFragment = (QuickScanFragment) obj;
                FragmentQuickScanBinding binding = quickScanFragment.binding;
                boolean localCheck = false;
                if (binding != null) {
                    ProgressBar adView = binding.scanProgressBar;
                    // true once the progress has reached 99% of the bar's maximum
                    blk:
                    {
                        // A maximum of zero or less always yields false, so a bar with no range
                        // never counts as done.
                        if (adView.getMax() > 0) {
                            QuickScanBinding proxyh = quickScanFragment.viewModel;
                            if (proxyh == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // Compares current*100 with max*99 to avoid division; with max 200,
                            // current 198 gives 19800 >= 19800 (true) and current 197 gives 19700
                            // (false).
                            if (proxyh.progress.current * 100L >= adView.getMax() * 99L) {
                                localCheck = true;
                                break blk;
                            }
                        }
                        localCheck = false;
                    }
                }
                return localCheck;
            }
            case 2:
                ServicesRegistry servicesRegistry = (ServicesRegistry) obj;
                return ServiceProvider.t3(servicesRegistry);
            case 3: {
                ((TrashFragment) obj).restoreFromTrash();
                return Unit.INSTANCE;
            }
            // Any tag other than 0 to 3 lands here.
            default:
                yads.qy2 scope = (yads.qy2) obj;
                return yads.qy2.j2(scope);
        }
    }
}
