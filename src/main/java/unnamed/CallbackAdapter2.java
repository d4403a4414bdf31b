/*
 * Handles a consent form that failed to load: it logs "ad_consent_fail_1" with no parameters, then
 * passes ConsentResult.Pending to the stored ConsentCallback. The FormError is not read.
 */
package unnamed;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class CallbackAdapter2 implements UserMessagingPlatform.OnConsentFormLoadFailureListener {

    public final Object delegate;

    public CallbackAdapter2(Object delegate) {
        this.delegate = delegate;
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener
    public void onConsentFormLoadFailure(FormError formError) {
        // The cast comes first, so a delegate of the wrong type throws before the event is logged.
        ConsentCallback consentCallback = (ConsentCallback) this.delegate;
        Analytics.getInstance().logEvent("ad_consent_fail_1", java.util.Collections.emptyMap());
        consentCallback.invoke(ConsentHelper.ConsentResult.Pending.INSTANCE);
    }
}
