/*
 * Runnable that makes one deferred call with four captured objects, picked by kind. Kind 0 passes
 * all four to a static method. Any other kind calls a method on first, passing the other three.
 * Each object must match the type its branch casts to.
 */
package unnamed;

import com.ironsource.Fa;
import com.ironsource.L2;

public final class EventRunnable implements Runnable {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
	public EventRunnable(Object first, Object second, Object third, Object fourth, int kind) {
	   this.kind = kind;
	   this.first = first;
	   this.second = second;
	   this.third = third;
	   this.fourth = fourth;
	}
	
   @Override
   public final void run() {
	   switch (kind) {
				case 0:
		            Fa.b((Fa)first, (L2)second, (com.ironsource.f3)third, (Long)fourth);
		            break;
				default:
		            ((yads.u93) first).b((yads.v93)second, (yads.z13)third, (yads.b93)fourth);
	   }
   }
}
