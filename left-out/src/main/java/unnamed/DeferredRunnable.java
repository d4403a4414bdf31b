/*
 * Runnable that defers one of five calls on its captured target, picked by kind: kinds 0 to 3 each
 * call a different method, and every other value runs the default branch. The target must be of
 * the type that kind's branch casts to.
 */
package unnamed;

import com.ironsource.Da;
import com.ironsource.P2;

public final class DeferredRunnable implements Runnable{
    
	public final int kind;
	public final Object target;
    
    public DeferredRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

	@Override
	public final void run() {
		switch(kind) {
			case 0:
	            Da.j((Da)target);
	            break;
			case 1:
				P2.e((P2)target);
			    break;
			case 2:
				((com.zmaticoo.sdk.flow.components.video.template.hybrid.i)target).d();
			    break;
			case 3:
				com.applovin.impl.q4.p((com.applovin.impl.q4)target);
			    break;
			default:
				((com.applovin.impl.t3)target).h();
		}
	}
}
