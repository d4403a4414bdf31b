/*
 * A single Supplier whose invoke runs one of several unrelated actions, chosen by the kind fixed
 * at construction. Each case casts the stored target to the type that case needs. Cases 1 and 2
 * read a fragment's view model and throw if it was never set. Case 3 restores the home progress
 * bar to the last shown percentage and animates it toward the current one. Cases 4, 6 and 7 show a
 * dialog, open the subscriptions page or request permissions. Kinds 0, 5 and any value above 7
 * delegate to static methods and return their result.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;

import com.zenbevex.superapp.R$color;
import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.R$raw;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class SwitchAction implements Supplier {
    /**
     * Picks the switch branch. The target must match the type that branch casts to, or invoke
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public SwitchAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return AndroidAdQualityVersionDataSource.a((NoClassDefFoundError) target);
            case 1:
                // Returns "clean" while the view model shows the trash animation and "scan"
                // otherwise.
                StorageScanViewModel storageScanViewModel = ((BigFilesFragment) target).viewModel;
                if (storageScanViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    // Intrinsics always throws here. The throw null only tells the compiler that
                    // this branch ends.
                    throw null;
                }
                return storageScanViewModel.uiState.animationRes == R$raw.trash ? "clean" : "scan";
            case 2:
                DangerousAppsViewModel dangerousAppsViewModel = ((DangerousAppsFragment) target).viewModel;
                if (dangerousAppsViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                dangerousAppsViewModel.refresh();
                return Unit.INSTANCE;
            case 3: {
                HomeFragment fragment = (HomeFragment) target;
                Context context = fragment.getSafeContext();
                long delay = fragment.delayMillis;
                // Progress is a percentage, since it is shown with a % sign and stored for
                // comparison with the value from the last run.
                int progress = ProgressUtils.currentProgress(context);
                SharedPreferences sharedPreferences = fragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                int lastShown = sharedPreferences.getInt("LAST_PROGRESS_SHOWN_ON_MAIN", 0);
                // The new value is saved before any animation runs, so the next call starts from
                // this progress even if the animation is cut short.
                sharedPreferences.edit().putInt("LAST_PROGRESS_SHOWN_ON_MAIN", progress).apply();
                // The binding is read again and null-checked before each use, so a fragment
                // without a view just skips that update.
                FragmentHomeBinding binding1 = fragment.binding;
                if (binding1 != null) {
                    // The bar's maximum equals delayMillis, so one percent is delay / 100 units.
                    // For example, delay 5000 and lastShown 40 set the bar to 2000 and the text to
                    // "40%".
                    binding1.progressBar.setMax((int) delay);
                }
                FragmentHomeBinding binding2 = fragment.binding;
                if (binding2 != null) {
                    binding2.progressBar.setProgress((int) (delay / 100.0 * lastShown));
                }
                FragmentHomeBinding binding3 = fragment.binding;
                if (binding3 != null) {
                    binding3.progressText.setText(lastShown + "%");
                }
                if (lastShown >= 50) {
                    FragmentHomeBinding binding4 = fragment.binding;
                    if (binding4 != null) {
                        binding4.progressText.setTextColor(fragment.getResources().getColor(R$color.color_technical_default));
                    }
                    FragmentHomeBinding binding5 = fragment.binding;
                    if (binding5 != null) {
                        binding5.progressBar.setProgressTintList(ColorStateList.valueOf(fragment.getResources()
                                .getColor(R$color.color_technical_default)));
                    }
                }
                // Animate from the last shown progress up to the current one
                long duration = (long) (delay / 100.0 * (progress - lastShown));
                // The ticker feeds elapsed time to the updater, which fills the bar from lastShown
                // to progress. Duration is delay / 100 per point: delay 5000 moving from 40 to 70
                // gives 1500 ms.
                CountdownTicker ticker = new CountdownTicker(fragment, duration,
                        new BindingProgressUpdater2(progress, lastShown, duration, fragment), 0L,
                        new HomeProgressFinishAction(progress, lastShown, fragment));
                // The ticker is stored even when it is not started. If progress did not rise, the
                // duration is zero or negative and no animation runs.
                fragment.progressTicker = ticker;
                if (progress > lastShown) {
                    ticker.start();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                MainActivity activity = (MainActivity) target;
                activity.showDialog(150L, R$id.mainActivityContent, R$id.systemAppDetailsDialog, 50L, false);
                return Unit.INSTANCE;
            }
            case 5:
                return ServiceProvider.y3((ServicesRegistry) target);
            case 6: {
                BaseFragment fragment = (SettingsFragment) target;
                // Opens the store's subscription management page through the settings fragment's
                // static helper.
                SettingsFragment.openUrl(fragment.getSafeContext(), "https://play.google.com/store/account/subscriptions");
                return Unit.INSTANCE;
            }
            case 7:
                ((SystemFragment) target).requestPermissions();
                return Unit.INSTANCE;
            default:
                return yads.tg4.a((yads.v84) target);
        }
    }
}
