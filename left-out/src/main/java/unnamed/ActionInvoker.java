/*
 * Holds a target object and an integer code; invoke() casts the target to the type that code
 * expects. It then either runs a screen action and returns the shared unit value, or returns what
 * a static helper gives back for that target.
 */
package unnamed;

import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import yads.jn1;

public final class ActionInvoker implements ValueSupplier {
    public final int type;
    public final Object target;

    public ActionInvoker(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((DuplicateContactsFragment) obj).showNextGroup();
                return UnitValue.INSTANCE;
            case 1:
                return ProcessDataManagerImpl.a((ProcessDataManagerImpl) obj);
            case 2:
                ScreenShotsFragment screenShotsFragment = (ScreenShotsFragment) obj;
                Analytics.holder.getInstance().logEvent("fake_screenshots_result_btn_next");
                screenShotsFragment.requestStoragePermission();
                return UnitValue.INSTANCE;
            case 3:
                return ServiceProvider.g3((ServicesRegistry) obj);
            case 4:
                return yads.eh.a((yads.eh) obj);
            case 5:
                return jn1.a((jn1) obj);
            case 6:
                return yads.qy2.s1((yads.qy2) obj);
            // Any code other than 0 to 6, negative ones included, lands here, so a target of the
            // wrong type fails with ClassCastException.
            default:
                return yads.we0.i((yads.we0) obj);
        }
    }
}
