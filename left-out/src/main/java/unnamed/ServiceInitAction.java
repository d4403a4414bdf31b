/*
 * No-argument callback whose type picks one of three static calls on the stored target: 0 treats
 * it as an AndroidDiagnosticEventRepository, 1 as a ServicesRegistry, any other value as yads.qy2.
 * A target of the wrong type throws ClassCastException when invoked.
 */
package unnamed;

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceInitAction implements Callback0 {
    public final int type;
    public final Object target;

    public ServiceInitAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            case 0:
                return AndroidDiagnosticEventRepository.b((AndroidDiagnosticEventRepository) target);
            case 1:
                return ServiceProvider.h3((ServicesRegistry) target);
            default:
                return yads.qy2.y0((yads.qy2) target);
        }
    }
}
