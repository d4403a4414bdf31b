/*
 * Packages a deferred call as a Runnable: the constructor stores a kind and three values, and run
 * casts them and passes them to one of three calls chosen by kind. Kinds 0 and 1 select the first
 * two calls and any other value selects the last one, so a mismatched kind or argument type only
 * shows up as a ClassCastException when run executes.
 */
package unnamed;

import com.zmaticoo.sdk.base.network.AdResponse;
import com.zmaticoo.sdk.flow.api.ApiResultCallback;
import com.zmaticoo.sdk.flow.api.DatabaseApiProvider;

import java.io.Serializable;

public final class CallbackRunnable6 implements Runnable {
    public final int kind;
    public final Object target;
    public final Serializable payload;
    public final Object extra;

    /**
     * Parameter order differs from field order: the Serializable comes second and becomes payload,
     * and the third argument becomes target.
     */
    public CallbackRunnable6(int i, Serializable serializable, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = serializable;
        this.extra = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.extra;
        Serializable serializable = this.payload;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((DatabaseApiProvider) obj2).f((AdResponse) serializable, (ApiResultCallback) obj);
                return;
            case 1:
                com.ironsource.i6.P((Throwable) obj2, (ValueRef) serializable, (com.ironsource.i6) obj);
                return;
            default:
                com.applovin.impl.sdk.o.a((com.applovin.impl.sdk.o) obj2, (Long) serializable, obj);
                return;
        }
    }
}
