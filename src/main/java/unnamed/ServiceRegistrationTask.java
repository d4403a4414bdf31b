package unnamed;

import com.zenbevex.superapp.R;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

import java.util.ArrayList;

/**
 * Type 0 adds the "huge" section to a BigFilesFragment. Any other type reads first and second as a
 * UnityAdsModule and a ServicesRegistry.
 */
public final class ServiceRegistrationTask implements Supplier {
    public final int type;
    public final Object first;
    public final Object second;

    public ServiceRegistrationTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ArrayList arrayList = (ArrayList) this.first;
                BigFilesFragment bigFilesFragment = (BigFilesFragment) this.second;
                // An empty list adds no section.
                if (!arrayList.isEmpty()) {
                    bigFilesFragment.addFileSection(R.string.huge, arrayList);
                }
                return Unit.INSTANCE;
            default:
                return ServiceProvider.c1((UnityAdsModule) this.first, (ServicesRegistry) this.second);
        }
    }
}
