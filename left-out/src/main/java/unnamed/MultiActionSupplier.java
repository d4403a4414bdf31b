/*
 * Chooses by kind what invoke does and casts arg to the type that kind needs. Kinds 0, 2, 4 and
 * above return the result of a static call. Kinds 1 and 3 run fragment UI actions and return
 * Unit.INSTANCE. An arg of the wrong type makes invoke throw ClassCastException.
 */
package unnamed;

import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.unity3d.ads.core.domain.adquality.AndroidUpdateAdQualitySessionToken;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class MultiActionSupplier implements Supplier {
    public final int kind;
    public final Object arg;

    public MultiActionSupplier(Object object, int n) {
        this.kind = n;
        this.arg = object;
    }

    @Override
    public final Object invoke() {
        Object object = this.arg;
        switch (this.kind) {
            case 0: {
                return AndroidUpdateAdQualitySessionToken.a((String) object);
            }
            case 1: {
                // Animates the merge selector dialog within the content view. It does nothing when
                // the fragment has no main activity.
                DuplicateContactsFragment duplicateContactsFragment = (DuplicateContactsFragment) object;
                MainActivity mainActivity = duplicateContactsFragment.getMainActivity();
                if (mainActivity != null) {
                    mainActivity.animateView(150L, R$id.content, R$id.mergeSelectorDialog, 50L, false);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                return ServiceProvider.S0((ServicesRegistry) object);
            }
            case 3: {
                StartingSetupFragment startingSetupFragment = (StartingSetupFragment) object;
                StartingSetupFragment.Companion companion = StartingSetupFragment.Companion;
                // The setup step goes into the event name; for example, step 2 logs
                // onboard_setup2_btn_grant. Usage access is requested only when it is not yet
                // granted and a main activity exists.
                Analytics.AnalyticsHolder.getInstance().logEvent("onboard_setup" + startingSetupFragment.setupStep + "_btn_grant");
                if (!PermissionManager.INSTANCE.hasUsageStatsAccess(startingSetupFragment.getSafeContext())) {
                    MainActivity mainActivity = startingSetupFragment.getMainActivity();
                    if (mainActivity != null) {
                        PermissionManager.INSTANCE.requestUsageAccess(mainActivity);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                return yads.qy2.U0((yads.qy2) object);
            }
            // Every kind above 4 ends up here.
            default: {
                return yads.we0.b((yads.we0) object);
            }
        }
    }
}
