/*
 * Connects the Moloco banner SDK to the TradPlus banner adapter. loadCustomAd reads the placement,
 * bid payload, size code and name from server extras and sets the display size. It then asks
 * MolocoInitManager to initialize, and on success requestBanner creates the view for the size
 * code, attaches the shared show listener and loads the payload. Load results go to
 * mLoadAdapterListener; after a load succeeds, mTpBannerAd wraps the view and receives click, show
 * and show-failure events. getBiddingToken initializes the same way and returns a bid token, and
 * clean detaches and destroys the view.
 */
package com.tradplus.ads.moloco;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.tradplus.ads.adapter.ErrorUtil;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.common.util.DeviceUtils;
import com.tradplus.ads.common.util.Views;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ErrorFactory;
import unnamed.LogWriter;
import unnamed.cy2;
import unnamed.xl7;

public class MolocoBanner extends TPBannerAdapter {
    private static final String TAG = "MolocoBanner";
    /**
     * Assigned in the create callback and cleared by clean, which needs it to detach and destroy
     * the view.
     */
    private Banner adView;
    /**
     * Taken from server extras and returned by getNetworkName; it stays null when the extras never
     * carry the name key.
     */
    private String mName;
    private String mPlacementId;
    private String mAdSize;
    /**
     * Bid payload handed to load; it is null when the extras lack "Bidding-Payload".
     */
    private String payload;
    /**
     * Created only in onAdLoadSuccess, and every show handler checks it for null, so show events
     * that arrive before a successful load are dropped.
     */
    private TPBannerAdImpl mTpBannerAd;

    /**
     * Runs only after SDK init succeeds. mAdSize picks the create call, and only "1", "2" and "3"
     * start one. Any other value, including null, creates nothing and is reported as a load failure.
     */
    private void requestBanner() {
        // The callback gets either a created view or a creation error. A view is stored before
        // load starts, so clean can still destroy it if the load never finishes.
        cy2<Banner, MolocoAdError.AdCreateError, xl7> createCallback = (adView, adCreateError) -> {
            if (adView == null) {
                Log.i(TAG, "loadFailed: ");
                if (mLoadAdapterListener != null) {
                    TPError tpError = new TPError("Third-party network failed to provide an ad.");
                    // On this create-failure path the code comes from the create error itself and
                    // is set with setErrorCode.
                    tpError.setErrorCode(adCreateError.getErrorCode()+"");
                    tpError.setErrorMessage(adCreateError.getDescription());
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            } else {
                this.adView = adView;
                // The listener is attached before load so that show events from this view reach
                // the handlers below.
                this.adView.setAdShowListener(bannerAdShowListener);
                adView.load(payload, new AdLoad.Listener() {
                    @Override
                    public void onAdLoadFailed(@NotNull MolocoAdError molocoAdError) {
                        // Here the code and description come from the error's type and are set
                        // with setTpErrorCode, unlike the create-failure branch above.
                        MolocoAdError.ErrorType errorType = molocoAdError.getErrorType();
                        final String description = errorType.getDescription();
                        final int errorCode = errorType.getErrorCode();
                        LogWriter.logError(errorCode, "onAdLoadFailed errorCode: ", " , description :", description, TAG);
                        if (mLoadAdapterListener != null) {
                            TPError tpError = new TPError("Third-party network failed to provide an ad.");
                            tpError.setTpErrorCode(errorCode + "");
                            tpError.setErrorMessage(description);
                            mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                        }
                    }

                    @Override
                    public void onAdLoadSuccess(@NotNull MolocoAd molocoAd) {
                        Log.i(TAG, "onAdLoadSuccess: ");
                        if (mLoadAdapterListener != null) {
                            // The wrapper holds the loaded view with no other object, and it is
                            // the instance the show listener later reports into.
                            mTpBannerAd = new TPBannerAdImpl(null, adView);
                            mLoadAdapterListener.loadAdapterLoaded(mTpBannerAd);
                        }
                    }
                });
            }
            return xl7.a;
        };

        // At most one create call runs per request, and an unknown size ends the load as failed.
        if ("1".equals(mAdSize)) {
            Log.i(TAG, "createBanner 320x50: " + mPlacementId);
            Moloco.createBanner(new MediationInfo(MolocoConstant.MEDIATION), mPlacementId, null, createCallback);
        } else if ("2".equals(mAdSize)) {
            Log.i(TAG, "createMREC 300x250: " + mPlacementId);
            Moloco.createMREC(new MediationInfo(MolocoConstant.MEDIATION), mPlacementId, null, createCallback);
        } else if ("3".equals(mAdSize)) {
            Log.i(TAG, "createBannerTablet 728x90: " + mPlacementId);
            Moloco.createBannerTablet(new MediationInfo(MolocoConstant.MEDIATION), mPlacementId, null, createCallback);
        } else if (mLoadAdapterListener != null) {
            TPError tpError = new TPError("Third-party network failed to provide an ad.");
            tpError.setErrorMessage("Unsupported ad size: " + mAdSize);
            mLoadAdapterListener.loadAdapterLoadFailed(tpError);
        }
    }

    /**
     * One listener instance is shared by every view this adapter creates.
     */
    private final BannerAdShowListener bannerAdShowListener = new BannerAdShowListener() {
        @Override
        public void onAdClicked(@NotNull MolocoAd molocoAd) {
            Log.i(TAG, "onAdClicked: ");
            if (mTpBannerAd != null) {
                mTpBannerAd.adClicked();
            }
        }

        @Override
        public void onAdHidden(@NotNull MolocoAd molocoAd) {
            // Hidden events are only logged and are not forwarded to the wrapper.
            Log.i(TAG, "onAdHidden: ");
        }

        @Override
        public void onAdShowFailed(@NotNull MolocoAdError molocoAdShowError) {
            TPError tpError = new TPError("Didn't find valid adv.Show Failed");
            final String description = molocoAdShowError.getDescription();
            final MolocoAdError.ErrorType errorType = molocoAdShowError.getErrorType();
            // The error code is set only when the error type is present. The description is
            // attached below only when the wrapper exists.
            if (errorType != null) {
                int errorCode = errorType.getErrorCode();
                tpError.setErrorCode(errorCode + "");
                Log.i(TAG, "onAdShowFailed errorCode: " + errorCode + ", description:" + description);
            }
            if (mTpBannerAd != null) {
                tpError.setErrorMessage(description);
                mTpBannerAd.onAdShowFailed(tpError);
            }
        }

        @Override
        public void onAdShowSuccess(@NotNull MolocoAd molocoAd) {
            Log.i(TAG, "onAdShowSuccess: ");
            if (mTpBannerAd != null) {
                mTpBannerAd.adShown();
            }
        }
    };

    /**
     * Initializes the SDK, then requests a bid token. Init failure, a Throwable from either step,
     * and a token result that carries an error type all go to ErrorUtil.biddingTokenError.
     */
    @Override
    public void getBiddingToken(Context context, Map<String, String> infos, Map<String, Object> localParams, final TPBaseAdapter.OnS2STokenListener onS2STokenListener) {
        try {
            MolocoInitManager.getInstance().setInitState("2");
            MolocoInitManager.getInstance().initSDK(context, localParams, infos, new TPInitMediation.InitCallback() {
                @Override
                public void onSuccess() {
                    try {
                        Moloco.getBidToken(new MediationInfo(MolocoConstant.MEDIATION), context, new MolocoBidTokenListener() {
                            @Override
                            public void onBidTokenResult(@NotNull String token, @Nullable MolocoAdError.ErrorType errorType) {
                                if (errorType != null) {
                                    final String description = errorType.getDescription();
                                    final int errorCode = errorType.getErrorCode();
                                    LogWriter.logError(errorCode, "onBidTokenResult errorCode: ", ", description :", description, TAG);
                                    ErrorUtil.biddingTokenError(onS2STokenListener, errorCode, description);

                                } else {
                                    Log.i(TAG, "onBidTokenResult: ");
                                    if (onS2STokenListener != null) {
                                        // TextUtils.isEmpty is true for both null and "", so the
                                        // listener receives "" in either case instead of null.
                                        onS2STokenListener.onTokenResult(TextUtils.isEmpty(token) ? "" : token, null);
                                    }
                                }
                            }
                        });
                    } catch (Throwable throwable) {
                        ErrorUtil.biddingTokenError(onS2STokenListener, throwable);
                    }
                }

                @Override
                public void onFailed(String code, String message) {
                    ErrorUtil.biddingTokenError(onS2STokenListener, code, message);

                }
            });
        } catch (Throwable throwable) {
            ErrorUtil.biddingTokenError(onS2STokenListener, throwable);
        }
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> map, Map<String, String> serverExtras) {
        // With no load listener there is nowhere to report a result, so nothing is read or
        // requested.
        if (mLoadAdapterListener == null) {
            return;
        }
        if (serverExtras != null && serverExtras.size() > 0) {
            mPlacementId = serverExtras.get("placementId");
            payload = serverExtras.get("Bidding-Payload");
            // The size key joins "ad_size" and the placement id; for placement "abc" it reads
            // "ad_sizeabc". A missing key leaves mAdSize null, and requestBanner then reports a
            // load failure.
            mAdSize = serverExtras.get("ad_size"+mPlacementId);
            Log.i(TAG, "AdSize: "+mAdSize);
            // If the extras lack the name key, the earlier value of mName is kept.
            if (serverExtras.containsKey(MolocoConstant.NAME)) {
                mName = serverExtras.get(MolocoConstant.NAME);
            }
            setAdHeightAndWidthByService(mPlacementId, serverExtras);
        }
        // The 320x50 default is applied after the server sizes and before the user sizes from map.
        setDefaultAdSize(320, 50);
        setAdHeightAndWidthByUser(map);

        // requestBanner is called from onSuccess, so banner creation waits for the SDK to finish
        // initializing.
        MolocoInitManager.getInstance().initSDK(context, map, serverExtras, new TPInitMediation.InitCallback() {
            @Override
            public void onFailed(String code, String message) {
                if (mLoadAdapterListener != null) {
                    TPError tpError = ErrorFactory.create("Third-party network SDK failed to init", code, message);
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }

            @Override
            public void onSuccess() {
                requestBanner();
            }
        });
    }

    @Override
    public void clean() {
        // The null check makes repeated calls to clean do nothing after the first.
        if (adView != null) {
            Log.i(TAG, "destroy: ");
            // The view is removed from its parent before it is destroyed, and then the field is
            // cleared.
            Views.removeFromParent(adView);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public String getAdapterVersion() {
        return "82.16.9.0.1_4.11.1";
    }

    @Override
    public String getNetworkName() {
        // Null unless loadCustomAd found the name key in the server extras.
        return mName;
    }

    @Override
    public String getNetworkVersion() {
        return MolocoInitManager.getInstance().getNetworkVersionCode();
    }

    @Override
    public FrameLayout.LayoutParams getLayoutParams() {
        Context context = GlobalTradPlus.getInstance().getContext();
        if (context != null) {
            int adWidth = mAdViewWidth;
            int adHeight = mAdViewHeight;
            if (adWidth <= 0) {
                adWidth = mAdWidth;
            }
            if (adHeight <= 0) {
                adHeight = mAdHeight;
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DeviceUtils.dip2px(context, adWidth), DeviceUtils.dip2px(context, adHeight));
            layoutParams.gravity = Gravity.CENTER;
            return layoutParams;
        }
        return null;
    }
}
