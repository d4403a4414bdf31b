/*
 * Deferred supplier that picks its call by kind: 0 passes the source to
 * AndroidGetInitModuleListeners.a, any other value passes it to qy2.H0, and the result is
 * returned.
 */
package unnamed;

import com.unity3d.ads.core.domain.AndroidGetInitModuleListeners;

public final class InitModulesProvider implements Function0 {
   public final int kind;
   public final Object source;

   public InitModulesProvider(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Object source = this.source;
      // The source must have the type its kind expects, else the cast throws ClassCastException.
      switch (kind) {
         case 0:
            return AndroidGetInitModuleListeners.a((AndroidGetInitModuleListeners) source);
         default:
            return yads.qy2.H0((yads.qy2) source);
      }
   }
}
