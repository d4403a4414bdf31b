/*
 * Connects the Moloco rewarded interstitial SDK to the TradPlus reward adapter. Token fetches and
 * loads each wait for MolocoInitManager.initSDK to succeed. Loading creates a
 * RewardedInterstitialAd, stores it, and then loads it with the bid payload taken from
 * mediaSetting. The reward runs on shared state: showAd clears hasGrantedReward, the SDK's
 * onUserRewarded sets it, and onAdHidden decides from that flag and the always_reward setting
 * whether to report a reward. isReady, showAd and clean all use the stored ad, so showing needs a
 * completed load first.
 */
package com.tradplus.ads.moloco;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.FullscreenAd;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;
import com.tradplus.ads.adapter.ErrorUtil;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Function2;
import unnamed.ErrorLogger;
import unnamed.ErrorFactory;
import unnamed.ErrorMessageBuilder;
import unnamed.ErrorLogger2;
import unnamed.TPErrorFactory;
import unnamed.Unit;

public class MolocoInterstitialVideo extends TPRewardAdapter {

    /**
     * Returned by getNetworkName. It is set only when mediaSetting has a "name" key and otherwise
     * keeps its earlier value, or null.
     */
    private String mName;
    private String mPlacementId;
    /**
     * Bid payload passed to load. A missing or empty "Bidding-Payload" value leaves the previous
     * payload in place.
     */
    private String serverBiddingAdm;
    /**
     * Set from "always_reward" in loadCustomAd. When the key is missing or empty, the value from
     * an earlier load, or false, is kept.
     */
    private boolean alwaysRewardUser;
    /**
     * Reward flag for the current show only. showAd resets it, onUserRewarded sets it and
     * onAdHidden reads it, so a reward earned in one show cannot be reported at the close of the
     * next.
     */
    private boolean hasGrantedReward = false;
    /**
     * Assigned once creation succeeds and before loading ends. It is shared by isReady, showAd and
     * clean.
     */
    private RewardedInterstitialAd rewardedAd;

    private static final String TAG = "MolocoRewardVideo";

    @Override
    public void clean() {
        // Destroying and then nulling makes repeat clean calls do nothing, and makes showAd report
        // an error instead of showing.
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
    }

    @Override
    public String getNetworkName() {
        return mName;
    }

    @Override
    public void getBiddingToken(Context context, Map<String, String> mediaSetting, Map<String, Object> localParams, final TPBaseAdapter.OnS2STokenListener onS2STokenListener) {
        // Synchronous throwables from init or the token request reach the token listener as errors
        // instead of the caller.
        try {
            MolocoInitManager.getInstance().setInitState("2");
            MolocoInitManager.getInstance().initSDK(context, localParams, mediaSetting, new TPInitMediation.InitCallback() {
                @Override
                public void onSuccess() {
                    try {
                        Moloco.getBidToken(new MediationInfo("TRADPLUS"), context, new MolocoBidTokenListener() {
                            @Override
                            public void onBidTokenResult(@NotNull String s, @Nullable MolocoAdError.ErrorType errorType) {
                                // A non-null errorType means failure, and its code and description
                                // are sent to the listener.
                                if (errorType != null) {
                                    String description = errorType.getDescription();

                                    int code = errorType.getErrorCode();
                                    ErrorLogger.logError(code, "onBidTokenResult errorCode: ", ", description :", description, TAG);
                                    ErrorUtil.biddingTokenError(onS2STokenListener, code, description);
                                } else {
                                    Log.i(TAG, "onBidTokenResult: ");
                                    if (onS2STokenListener != null) {
                                        // A null or empty token is passed on as "". Nothing is
                                        // sent when the listener is null.
                                        if (TextUtils.isEmpty(s)) {
                                            s = "";
                                        }
                                        onS2STokenListener.onTokenResult(s, null);
                                    }
                                }

                            }
                        });
                    } catch (Throwable throwable) {
                        ErrorUtil.biddingTokenError(onS2STokenListener, throwable);
                    }
                }

                @Override
                public void onFailed(String code, String msg) {
                    ErrorUtil.biddingTokenError(onS2STokenListener, code, msg);
                }
            });
        } catch (Throwable throwable) {
            ErrorUtil.biddingTokenError(onS2STokenListener, throwable);
        }
    }

    @Override
    public String getAdapterVersion() {
        return "82.16.9.0.1_4.11.1";
    }

    @Override
    public String getNetworkVersion() {
        return MolocoInitManager.getInstance().getNetworkVersionCode();
    }

    @Override
    public boolean isReady() {
        // Stays false between creation and a successful load, because the SDK's loaded flag is
        // also required.
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localParams, Map<String, String> mediaSetting) {
        // With no load listener, no outcome could be reported, so nothing is read and init is not
        // started.
        if (mLoadAdapterListener == null) {
            return;
        }

        if (mediaSetting != null && mediaSetting.size() > 0) {
            mPlacementId = mediaSetting.get("placementId");
            String bidding_payload = mediaSetting.get("Bidding-Payload");
            if (!TextUtils.isEmpty(bidding_payload)) {
                serverBiddingAdm = bidding_payload;
            }

            if (!TextUtils.isEmpty(mediaSetting.get("always_reward"))) {
                // Only a value that parses to exactly 1 turns it on. For example, "1" gives true,
                // while "0" or "2" give false. A non-integer string such as "yes" makes
                // Integer.parseInt throw NumberFormatException before initSDK is reached.
                alwaysRewardUser = Integer.parseInt(mediaSetting.get("always_reward")) == 1;
            }

            if (mediaSetting.containsKey("name")) {
                mName = mediaSetting.get("name");
            }

        }

        // The ad request starts only when init succeeds. An init failure becomes a load failure
        // that carries the init code and message.
        MolocoInitManager.getInstance().initSDK(context, localParams, mediaSetting, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                requestRewardVideo();
            }

            @Override
            public void onFailed(String code, String msg) {
                if (mLoadAdapterListener != null) {
                    TPError tpError = ErrorFactory.createError("Third-party network SDK failed to init", code, msg);
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }
        });
    }

    private void requestRewardVideo() {
        // The callback gets either a created ad or a creation error. It returns Unit.INSTANCE to
        // match its Unit-returning function type.
        Function2<RewardedInterstitialAd, MolocoAdError.AdCreateError, Unit> callback = (rewardedInterstitialAd, adCreateError) -> {
            // A null ad means creation failed, and the error's integer code is turned into a
            // string such as "3".
            if (rewardedInterstitialAd == null) {
                Log.i(TAG, "loadFailed: ");
                if (mLoadAdapterListener != null) {
                    TPError error = new TPError("Third-party network failed to provide an ad.");
                    error.setErrorCode(adCreateError.getErrorCode() + "");
                    error.setErrorMessage(adCreateError.getDescription());
                    mLoadAdapterListener.loadAdapterLoadFailed(error);
                }
            } else {
                // Stored before loading, so that clean can destroy an ad whose load has not
                // finished.
                rewardedAd = rewardedInterstitialAd;
                rewardedInterstitialAd.load(serverBiddingAdm, new AdLoad.Listener() {
                    @Override
                    public void onAdLoadFailed(@NotNull MolocoAdError molocoAdError) {
                        // The load failure goes to the listener whether or not the SDK supplies an
                        // error type. The code and description are only added when it does.
                        TPError tpError = TPErrorFactory.create(TAG, "onAdLoadFailed: ", "Third-party network failed to provide an ad.");
                        MolocoAdError.ErrorType errorType = molocoAdError.getErrorType();
                        if (errorType != null) {
                            int code = errorType.getErrorCode();
                            String description = errorType.getDescription();
                            ErrorLogger2.log(ErrorMessageBuilder.build(code, tpError, description, "", "code :"), code, ", message :", description, TAG);
                        }

                        if (mLoadAdapterListener != null) {
                            mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                        }
                    }

                    @Override
                    public void onAdLoadSuccess(@NotNull MolocoAd molocoAd) {
                        Log.i(TAG, "onAdLoadSuccess: ");
                        if (mLoadAdapterListener != null) {
                            // Registers the ad object with the base adapter before signalling
                            // loadAdapterLoaded.
                            setNetworkObjectAd(rewardedInterstitialAd);
                            mLoadAdapterListener.loadAdapterLoaded(null);
                        }
                    }
                });
            }
            return Unit.INSTANCE;
        };
        // Uses the placement from the latest loadCustomAd. The outcome arrives only through
        // callback.
        Moloco.createRewardedInterstitial(new MediationInfo("TRADPLUS"), mPlacementId, null, callback);
    }

    @Override
    public void showAd() {
        // Without a show listener nothing happens, and no error is reported.
        if (mShowListener != null) {
            TPError tpError = new TPError("Didn't find valid adv.Show Failed");
            FullscreenAd ad = rewardedAd;
            if (ad != null) {
                // The flag must be reset before show is called, because the SDK callbacks that set
                // and read it only arrive after show starts.
                hasGrantedReward = false;
                ad.show(adShowListener);
            } else {
                if (mShowListener != null) {
                    tpError.setErrorMessage("showFailed: rewardedAd == null");
                    mShowListener.onAdVideoError(tpError);
                }
            }
        }
    }

    /**
     * One listener, reused across shows. It turns Moloco show and reward callbacks into TradPlus
     * events and checks mShowListener before each report.
     */
    private final RewardedInterstitialAdShowListener adShowListener = new RewardedInterstitialAdShowListener() {

        @Override
        public void onAdShowFailed(@NotNull MolocoAdError molocoAdError) {
            // Reported as onAdVideoError whether or not the SDK supplies an error type.
            TPError tpError = TPErrorFactory.create(TAG, "onAdShowFailed: ", "Didn't find valid adv.Show Failed");
            MolocoAdError.ErrorType errorType = molocoAdError.getErrorType();
            if (errorType != null) {
                int code = errorType.getErrorCode();
                String description = errorType.getDescription();
                ErrorLogger2.log(ErrorMessageBuilder.build(code, tpError, description, "", "code :"), code, ", message :", description, TAG);
            }
            if (mShowListener != null) {
                mShowListener.onAdVideoError(tpError);
            }
        }

        @Override
        public void onAdClicked(@NotNull MolocoAd molocoAd) {
            Log.i(TAG, "onAdClicked: ");
            if (mShowListener != null) {
                mShowListener.onAdClicked();
            }
        }

        // Success is reported as shown and then as video start. The SDK's separate video-start
        // callback is not used for this.
        @Override
        public void onAdShowSuccess(@NotNull MolocoAd molocoAd) {
            Log.i(TAG, "onAdShowSuccess: ");
            if (mShowListener != null) {
                mShowListener.onAdShown();
                mShowListener.onAdVideoStart();
            }
        }

        @Override
        public void onAdHidden(@NotNull MolocoAd molocoAd) {
            Log.i(TAG, "onAdHidden: ");
            if (mShowListener != null) {
                // The reward fires if onUserRewarded was called during this show or always_reward
                // was 1. The order is reward, then video end, then close. Without a show listener
                // nothing is reported, including the reward.
                if (hasGrantedReward || alwaysRewardUser) {
                    mShowListener.onReward();
                }
                mShowListener.onAdVideoEnd();
                mShowListener.onAdClosed();
            }
        }

        @Override
        public void onUserRewarded(@NotNull MolocoAd molocoAd) {
            // Reports nothing itself. The flag is only turned into onReward when the ad is hidden.
            hasGrantedReward = true;
            Log.i(TAG, "onUserRewarded: ");
        }

        // Started and completed events are ignored. Video start and end come from show success and
        // hiding instead.
        @Override
        public void onRewardedVideoStarted(@NotNull MolocoAd molocoAd) {
        }

        @Override
        public void onRewardedVideoCompleted(@NotNull MolocoAd molocoAd) {
        }
    };


}
