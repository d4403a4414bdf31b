/*
 * Declares the dependency-injection entry points: one inject overload per screen class, plus
 * MainActivity. Java picks the overload from the argument's static type at compile time, so each
 * target must be passed as its own class. Passing a BaseFragment reference matches no overload and
 * does not compile. A new screen needs its own overload here before it can be injected.
 */
package unnamed;

import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.zenbevex.superapp.presentation.fragments.memory.MemoryAnalysisFragment;
import com.zenbevex.superapp.presentation.fragments.system.SystemViewModel;
import com.zenbevex.superapp.presentation.fragments.trusted.TrustedListFragment;
import com.zenbevex.superapp.presentation.fragments.trusted.TrustedListViewModel;

/** The app component: hands each screen its view-model factory and the activity its services. */
public interface Injector {
    void inject(TrustedListFragment target);
    void inject(StartingSetupFragment target);
    void inject(MemoryAnalysisFragment target);
    void inject(PersonalizedTipsFragment target);
    void inject(PayWallFragment target);
    void inject(JunkFragment target);
    void inject(MainActivity target);
    void inject(DuplicatePhotosFragment target);
    void inject(HomeFragment target);
    void inject(DuplicateVideosFragment target);
    void inject(TrashFragment target);
    void inject(QuickScanFragment target);
    void inject(ScanPreparationFragment target);
    void inject(ScreenShotsFragment target);
    void inject(SettingsFragment target);
    void inject(AppsManagerFragment target);
    void inject(SystemFragment target);
    void inject(DangerousAppsFragment target);
    void inject(DuplicateContactsFragment target);
    void inject(GeneralSettingsFragment target);
    void inject(SetupFragment target);
    void inject(PushScreenFragment target);
    void inject(BigFilesFragment target);
}
