package unnamed;

import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsFragment;
import com.zenbevex.superapp.presentation.fragments.dangerApps.DangerousAppsViewModel;
import com.zenbevex.superapp.presentation.fragments.memory.MemoryAnalysisFragment;
import com.zenbevex.superapp.presentation.fragments.system.SystemViewModel;
import com.zenbevex.superapp.presentation.fragments.trusted.TrustedFragment;

/** The app component: hands each screen its view-model factory and the activity its services. */
public interface Injector {
    void inject(MainActivity target);
}
