/*
 * Supplier with no captured target: kind 0 returns a static factory's result, and any other kind
 * builds a service object from two static lookups.
 */
package unnamed;

import com.ironsource.Mb;
import com.moloco.sdk.service_locator.r;

public final class ServiceFactory implements Supplier {
    public final int kind;
    public ServiceFactory(int kind) {
        this.kind = kind;
    }

	@Override
    public final Object invoke() {
       switch (kind) {
		       case 0:
		    	   return Mb.S0();
    		   	default:
		            // A new instance is built on every invoke; nothing is cached here.
		            return new com.moloco.sdk.internal.services.c(com.moloco.sdk.internal.android_context.b.a(null), r.b());
       }
    }
}
