/*
 * Loads a Pangle rewarded ad and routes the outcome to a RewardedAdHolder. a() builds a request
 * that carries the ad string, applies the configuration extras and loads by placement id. A loaded
 * ad notifies the holder's callback and is then stored. A load error becomes an AdError, is logged
 * and is reported as a failure. b() logs an error it is given and reports it the same way.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public final class PangleRewardedLoader implements com.google.ads.mediation.pangle.a.a_2 {
    public final String requestString;
    public final RewardedAdHolder owner;
    public final MediationRewardedAdConfiguration configuration;
    public final String placementId;

    public PangleRewardedLoader(RewardedAdHolder owner,
                                String requestString,
                                MediationRewardedAdConfiguration configuration,
                                String placementId) {
        this.owner = owner;
        this.requestString = requestString;
        this.configuration = configuration;
        this.placementId = placementId;
    }

    @Override
    public final void a() {
        PAGRewardedRequest request = new PAGRewardedRequest();
        String ad_string = requestString;
        request.setAdString(ad_string);
        RequestExtrasHelper.apply(request, ad_string, configuration);

        String id = this.placementId;
        PAGRewardedAdLoadListener listener = new PAGRewardedAdLoadListener() {
            @Override
            public final void onAdLoaded(Object p) {
                PAGRewardedAd ad = (PAGRewardedAd) p;
                RewardedAdHolder owner = PangleRewardedLoader.this.owner;
                // onSuccess runs before the ad is stored, so anything it triggers synchronously
                // still sees the previous rewardedAd; its return value is kept as adapterResult.
                owner.adapterResult = owner.callback.onSuccess(owner);
                owner.rewardedAd = ad;
            }

            @Override
            public final void onError(int code, String message) {
                // Pangle's integer code and message become an AdError, so this takes the same
                // failure path as b().
                AdError error = LoadTracker.errorFor(code, message);
                Log.w(PangleMediationAdapter.TAG, error.toString());
                RewardedAdHolder holder = PangleRewardedLoader.this.owner;
                holder.callback.onFailure(error);
            }
        };
        PAGRewardedAd.loadAd(id, request, listener);
    }

    @Override
    public final void b(@NonNull AdError error) {
        Log.w(PangleMediationAdapter.TAG, error.toString());
        owner.callback.onFailure(error);
    }
}
