/*
 * Wraps one delegate for two interfaces: apply casts it to the native ad implementation and passes
 * the response to that type's static helper, while logEvent casts it to the deferred analytics
 * proxy and forwards the name and params. Both methods cast the delegate, so only the one that
 * matches its runtime type can succeed.
 */
package unnamed;

import android.os.Bundle;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

public final class AnalyticsForwarder implements AnalyticsEventLogger, MappingFunction {
    public final Object delegate;

    public AnalyticsForwarder(Object target) {
        this.delegate = target;
    }

    @Override
    public Object apply(Object paramAdResponse) {
        return AppLovinNativeAdImpl.v( ((AppLovinNativeAdImpl) delegate), (com.applovin.impl.m5)paramAdResponse);
    }

    @Override
    public void logEvent(String name, Bundle params) {
        AnalyticsDeferredProxy.b( ( (AnalyticsDeferredProxy) delegate), name, params);
    }
}
