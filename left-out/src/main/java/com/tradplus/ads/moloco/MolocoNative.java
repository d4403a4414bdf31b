/*
 * Loads Moloco native ads for the TradPlus native adapter. loadCustomAd reads the placement, bid
 * payload, network name and an image-download flag from the extras, then starts SDK init through
 * MolocoInitManager. Only after init succeeds does requestNative create a native ad, load it with
 * the stored bid payload and wrap the result in MolocoNativeAd for downloadAndCallback. Init,
 * create and load failures each end in loadAdapterLoadFailed on the shared listener when it is
 * set. getBiddingToken runs its own init and then fetches a bid token, and clean destroys the
 * stored NativeAd.
 */
package com.tradplus.ads.moloco;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.moloco.sdk.publisher.AdLoad;
import com.moloco.sdk.publisher.Destroyable;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.moloco.sdk.publisher.NativeAd;
import com.tradplus.ads.adapter.ErrorUtil;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.NoValue;
import unnamed.TPErrorBuilder;
import unnamed.TPErrorFactory;
import unnamed.TwoArgFunction;

public class MolocoNative extends TPNativeAdapter {

    private static final String TAG = "MolocoNative";
    private String mName;
    /**
     * Passed to NativeAd.load. It stays null unless a non-empty Bidding-Payload arrived.
     */
    private String serverBiddingAdm;
    private NativeAd nativeAd;
    private String mPlacementId;
    private MolocoNativeAd mMolocoNativeAd;
    /**
     * Set to true only when the local extra equals exactly "true". Any other string, such as
     * "TRUE", gives false.
     */
    private boolean mNeedDownloadImg = false;

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // With no listener there is nobody to report a result to, so the load is not started.
        if (mLoadAdapterListener == null) {
            return;
        }
        if (serverExtras != null && serverExtras.size() > 0) {
            mPlacementId = serverExtras.get("placementId");
            String adm = serverExtras.get("Bidding-Payload");
            // An empty or missing payload does not overwrite an earlier value.
            if (!TextUtils.isEmpty(adm)) {
                serverBiddingAdm = adm;
            }
            if (serverExtras.containsKey("name")) {
                mName = serverExtras.get("name");
            }
        }

        if (localExtras != null && localExtras.size() > 0) {
            if (localExtras.containsKey("need_down_load_img")) {
                String adsType = (String) localExtras.get("need_down_load_img");
                mNeedDownloadImg = "true".equals(adsType) ? true : false;
            }
        }

        // The native request waits for the init callback, so createNativeAd never runs before init
        // reports success.
        MolocoInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                requestNative();
            }

            @Override
            public void onFailed(String code, String msg) {
                if (mLoadAdapterListener != null) {
                    TPError showError = TPErrorFactory.buildInitError("Third-party network SDK failed to init", code, msg);
                    mLoadAdapterListener.loadAdapterLoadFailed(showError);
                }
            }
        });
    }

    private void requestNative() {
        TwoArgFunction<NativeAd, MolocoAdError.AdCreateError, NoValue> adCreateCallback = (ad, error) -> {
            // A null ad means creation failed, and the error argument supplies the code and
            // message that are reported.
            if (ad == null) {
                Log.i(TAG, "loadFailed: ");
                if (mLoadAdapterListener != null) {
                    TPError tpError = new TPError("Third-party network failed to provide an ad.");
                    tpError.setErrorCode(error.getErrorCode() + "");
                    tpError.setErrorMessage(error.getDescription());
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            } else {
                // Kept in a field so that clean can destroy it, even if the later load fails.
                nativeAd = ad;
                // Final copy captured by the load listener and wrapped on success.
                final NativeAd customNative = ad;
                ad.load(serverBiddingAdm, new AdLoad.Listener() {
                    @Override
                    public void onAdLoadFailed(@NotNull MolocoAdError molocoAdError) {
                        // The base load error is built first. When the Moloco error type is
                        // present, its code and description are added to it; otherwise the base
                        // error is reported unchanged.
                        TPError tpError = TPErrorBuilder.buildLoadError(TAG, "onAdLoadFailed: ", "Third-party network failed to provide an ad.");
                        MolocoAdError.ErrorType errorType = molocoAdError.getErrorType();
                        if (errorType != null) {
                            int errorCode = errorType.getErrorCode();
                            String description = errorType.getDescription();
                            unnamed.ErrorLogger2.appendAndLog(unnamed.ErrorMessageBuilder.buildErrorMessage(errorCode, tpError, description, "", "code :"), errorCode, ", message :", description, TAG);
                        }
                        if (mLoadAdapterListener != null) {
                            mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                        }
                    }

                    @Override
                    public void onAdLoadSuccess(@NotNull MolocoAd molocoAd) {
                        Log.i(TAG, "onAdLoadSuccess: ");
                        if (mLoadAdapterListener != null) {
                            // The wrapper is built only when a listener exists. The download flag
                            // read in loadCustomAd decides how downloadAndCallback handles images.
                            mMolocoNativeAd = new MolocoNativeAd(customNative);
                            downloadAndCallback(mMolocoNativeAd, mNeedDownloadImg);
                        }
                    }
                });
            }
            // The function type requires a return value, so the singleton NoValue is returned on
            // both paths.
            return NoValue.INSTANCE;
        };

        // The outcome of creation, success or failure, arrives only through adCreateCallback.
        Moloco.createNativeAd(new MediationInfo("TRADPLUS"), mPlacementId, null, adCreateCallback);
    }

    @Override
    public void clean() {
        // Clearing the field after destroy makes a repeated clean do nothing.
        if(nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void getBiddingToken(Context context, Map<String, String> serverExtras,
                                Map<String, Object> localExtras, TPBaseAdapter.OnS2STokenListener listener) {

        try {
            MolocoInitManager.getInstance().setInitState("2");
            // Token fetching also depends on init success. An init failure is passed to the
            // listener with its code and message.
            MolocoInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
                @Override
                public void onSuccess() {
                    try {
                        Moloco.getBidToken(new MediationInfo("TRADPLUS"), context, new MolocoBidTokenListener() {
                            @Override
                            public void onBidTokenResult(@NotNull String s, @Nullable MolocoAdError.ErrorType errorType) {
                                // A non-null error type counts as failure, whatever token string
                                // came with it.
                                if(errorType!=null){
                                    String errorMessage  = errorType.getDescription();
                                    int errorCode = errorType.getErrorCode();
                                    unnamed.BidLogger.logBidError(errorCode, "onBidTokenResult errorCode: ", ", description :", errorMessage, TAG);
                                    ErrorUtil.biddingTokenError(listener, Integer.valueOf(errorCode), errorMessage);
                                }else {
                                    Log.i(TAG, "onBidTokenResult: ");
                                    if(listener!=null){
                                        // A null or empty token is reported as an empty string,
                                        // never as null.
                                        listener.onTokenResult(TextUtils.isEmpty(s)?"":s,null);
                                    }
                                }
                            }
                        });
                    } catch (Throwable e) {
                        // Any throwable from getBidToken becomes a token error, so the listener
                        // still gets a result.
                        ErrorUtil.biddingTokenError(listener,e);
                    }
                }

                @Override
                public void onFailed(String code, String msg) {
                    ErrorUtil.biddingTokenError(listener,code,msg);
                }
            });
        } catch (Throwable e) {
            // Covers exceptions thrown while setting the init state or starting init.
            ErrorUtil.biddingTokenError(listener,e);
        }

    }

    @Override
    public String getNetworkVersion() {
        return MolocoInitManager.getInstance().getNetworkVersionCode();
    }

    @Override
    public String getNetworkName() {
        // Null unless the server extras of a load contained "name".
        return mName;
    }

    @Override
    public String getAdapterVersion() {
        return "82.16.9.0.1_4.11.1";
    }
}
