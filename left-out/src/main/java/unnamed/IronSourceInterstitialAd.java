/*
 * Adapts an IronSource demand-only interstitial to the Google mediation interface. The constructor
 * takes the instance id from the server parameters, defaulting to "0", and keeps the load
 * callback. A static map from instance id to weak references lets findInstance return a still-live
 * adapter, and showAd asks IronSource to show that instance id.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.ironsource.mediationsdk.IronSource;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class IronSourceInterstitialAd implements MediationInterstitialAd {
    /**
     * Weak references let adapters be garbage collected while their ids remain mapped; a collected
     * entry then yields null.
     */
    public static final ConcurrentHashMap<String, WeakReference<IronSourceInterstitialAd>> instances = new ConcurrentHashMap<>();
    public static final InterstitialAdListener instanceLock = new InterstitialAdListener();
    public MediationInterstitialAdCallback callback;
    public final String instanceId;
    public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;

    public IronSourceInterstitialAd(

            @NonNull MediationInterstitialAdConfiguration mediationAdConfiguration,

            @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {

        Bundle serverParameters = mediationAdConfiguration.getServerParameters();
        instanceId = serverParameters.getString("instanceId", "0");
        loadCallback = mediationAdLoadCallback;
    }

    public static IronSourceInterstitialAd findInstance(@NonNull String str) {
        // Returns null both for an id not in the map and for an id whose adapter has been
        // collected.
        if (instances.containsKey(str)) {
            return instances.get(str).get();
        }
        return null;
    }

    @Override
    public final void showAd(@NonNull Context context) {
        IronSource.showISDemandOnlyInterstitial(instanceId);
    }
}
