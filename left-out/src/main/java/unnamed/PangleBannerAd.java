/*
 * Banner wrapper that acts both as the mediation banner ad and as the ad network's banner
 * interaction listener. It forwards shown and clicked events to the mediation callback once that
 * callback is set. It hands its view to the mediation layer through getView.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

public final class PangleBannerAd implements MediationBannerAd, PAGBannerAdInteractionListener {
        public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;
        public final PangleAdLoader adLoader;

        public final PangleAdFactory adFactory;
        /**
         * Null until assigned from outside; until then, shown and clicked events are dropped
         * instead of reported.
         */
        public MediationBannerAdCallback callback;
        @NonNull
        @Override
        public final View getView() {
                return adView;
        }

        public FrameLayout adView;

        /**
         * Stores the load callback, factory and loader. The callback and adView fields start out
         * null.
         */
        public PangleBannerAd(@NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback, @NonNull com.google.ads.mediation.pangle.a pangleAdapter, @NonNull PangleAdFactory adFactory, @NonNull PangleAdLoader adLoader) {
                this.loadCallback = loadCallback;
                this.adFactory = adFactory;
                this.adLoader = adLoader;
        }

        @Override
        public final void onAdShowed() {
                // Each show is reported as one impression.
                if (callback != null) {
                        callback.reportAdImpression();
                }
        }

        @Override
        public final void onAdClicked() {
                if (callback != null) {
                        callback.reportAdClicked();
                }
        }

        /**
         * Dismissal sends nothing to the mediation callback.
         */
        @Override
        public final void onAdDismissed() {
                // Do nothing
        }
}
