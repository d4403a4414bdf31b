/*
 * One wrapper serves two interfaces. As a ValueTransform it passes target and the input to a
 * static AppLovin native-ad call. As a BreadcrumbSource it hands target and the handler to a
 * static Crashlytics proxy call. target must be of the type that the method in use casts it to.
 */
package unnamed;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

public final class BreadcrumbAdapter implements BreadcrumbSource, ValueTransform {
    public final Object target;

    public BreadcrumbAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public Object apply(Object obj) {
        return AppLovinNativeAdImpl.b((AppLovinNativeAdImpl) this.target, (com.applovin.impl.m5) obj);
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy.c((AnalyticsDeferredProxy) this.target, breadcrumbHandler);
    }
}
