/*
 * Function1 with two behaviours chosen by kind: kind 0 cancels the captured job when it is called
 * with a throwable, and any other kind passes the target and the argument, cast to an ad, to a
 * static helper and returns its result.
 */
package unnamed;

import com.applovin.sdk.AppLovinAd;

public final class AdLoadCallback implements Function1 {
    public final int kind;
    public final Object target;
    public AdLoadCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch(kind) {
            case 0:
                CancellableJob job = (Job) target;
                Throwable it = (Throwable) p1;
                // The throwable is not passed on; the job is cancelled with a null cause.
                job.cancel(null);
                return Unit.INSTANCE;
            default:
            	AppLovinAd ad = (AppLovinAd)p1;
                return com.yandex.mobile.ads.mediation.applovin.e.a((com.yandex.mobile.ads.mediation.applovin.e)target, ad);
        }
    }
}
