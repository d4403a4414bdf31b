/*
 * Runs one of five deferred actions, chosen by the kind fixed at construction. invoke casts the
 * stored receiver to the type that kind expects, so a receiver of the wrong type fails with
 * ClassCastException.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ActionDispatcher implements Supplier {
   public final int kind;
   public final Object receiver;

   public ActionDispatcher(Object receiver, int kind) {
      this.kind = kind;
      this.receiver = receiver;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 to 2 return Unit after their side effect, while kind 3 and every other value
      // return whatever the called helper yields.
      switch(this.kind) {
      case 0:
    	  ((GrandPermissionsFragment)this.receiver).onGrantClicked();
         return Unit.INSTANCE;
      case 1:
    	  ((SystemProtectionFragment)this.receiver).overlayView.setVisibility(8);
         return Unit.INSTANCE;
      case 2:
         BaseFragment fragment = (JunkFragment)this.receiver;
         Analytics.holder.instance().logEvent("fake_junk_result_btn_grant");
         // Starts the junk function from the fragment's main activity, passing fixed values for
         // the remaining arguments.
         FunctionStarter starter = new FunctionStarter(FunctionConfig.JUNK,
    		  fragment.getMainActivity(),
    		  null,
             false,
    		  null,
			 92);
         starter.start();
         return Unit.INSTANCE;
      case 3:
         ServicesRegistry registry = (ServicesRegistry)this.receiver;
         return ServiceProvider.R2(registry);
      default:
         yads.tp0 source = (yads.tp0)this.receiver;
         return yads.tp0.e0(source);
      }
   }
}
