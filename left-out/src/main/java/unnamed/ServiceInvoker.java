/*
 * Function0 that supplies a value chosen by kind. Kind 0 asks ServiceProvider.m1 with a registry,
 * and kind 1 calls Worker.b. Kind 2 builds a combined Boolean state flow for a renderer. Any other
 * kind calls qy2.h.
 */
package unnamed;

import androidx.work.Worker;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceInvoker implements Function0 {
   public final int kind;
   public final Object source;

   public ServiceInvoker(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Object source = this.source;
      switch (kind) {
         case 0:
            return ServiceProvider.m1((ServicesRegistry) source);
         case 1:
            return Worker.b((Worker) source);
         case 2: {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o renderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o) source;
            StateSource stateSource = renderer.i;
            ValueSource valueSource = renderer.g.k;
            // The renderer's StateSource and ValueSource are merged through a k built with 3 and
            // null.
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k combiner = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k(3,
                    null);
            // stateIn runs in renderer.f with the Immediate start policy, and Boolean.FALSE is its
            // initial value.
            return FlowOps.stateIn(new CombineFlow(stateSource, valueSource, combiner), renderer.f, StartPolicy.Immediate.INSTANCE, Boolean.FALSE);
         }
         default:
            return yads.qy2.h((yads.qy2) source);
      }
   }
}
