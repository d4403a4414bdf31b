package unnamed;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Every interface method casts the same delegate to a different type. An instance therefore
 * supports only the method that matches the delegate it was built with; the others throw
 * ClassCastException.
 */
public final class CallbackAdapter2 implements UserMessagingPlatform.OnConsentFormLoadFailureListener, k24.b, mb2.d, com.zmaticoo.sdk.base.common.executor.n {

    public final Object delegate;


    @Override
    public void a(Object listener, FlagSet flags) {
        // Wraps flags in Player.Events and reports them against the wrapped player.
        PlayerWrapper playerWrapper = (PlayerWrapper) this.delegate;
        ((Player.Listener) listener).onEvents(playerWrapper.player, new Player.Events(flags));
    }

    public CallbackAdapter2(Object delegate) {
        this.delegate = delegate;
    }

    @Override // com.zmaticoo.sdk.base.common.executor.n
    public void accept(Object value) {
        ((com.zmaticoo.sdk.flow.components.endcard.c) this.delegate).a((com.zmaticoo.sdk.base.network.bean.e) value);
    }

    @Override
    public mb2 c(bq5 request) {
        return io.appmetrica.analytics.networkokhttp.impl.c.a((io.appmetrica.analytics.networkokhttp.impl.d) this.delegate, request);
    }

    /**
     * A load failure is logged as "ad_consent_fail_1" and reported to the callback as Pending, not
     * as an error.
     */
    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener
    public void onConsentFormLoadFailure(FormError formError) {
        ConsentCallback consentCallback = (ConsentCallback) this.delegate;
        Analytics.AnalyticsHolder.get().logEvent("ad_consent_fail_1");
        consentCallback.invoke(ConsentState.Outcome.Pending.INSTANCE);
    }
}
