/*
 * Initializes the Moloco SDK for the whole process and applies privacy settings. initSDK stores
 * AppKey and the name from server extras in shared fields. It calls onSuccess at once when
 * isInited is true for that key and returns when hasInit returns true. Otherwise it reports
 * success directly if the SDK already says it is initialized, or it calls Moloco.initialize and
 * reports the outcome through sendResult. Privacy settings are applied before each successful
 * sendResult.
 */
package com.tradplus.ads.moloco;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.moloco.sdk.publisher.Initialization;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;
import com.moloco.sdk.publisher.init.MolocoInitParams;
import com.moloco.sdk.publisher.privacy.MolocoPrivacy;
import com.tradplus.ads.base.adapter.TPInitMediation;

import java.util.Map;

import unnamed.LogPrinter;

public class MolocoInitManager extends TPInitMediation {
    private static final String TAG = "Moloco";

    /**
     * Lazily created singleton; getInstance is synchronized, so concurrent first calls share one
     * instance.
     */
    private static MolocoInitManager sInstance;
    /**
     * Kept across calls, so a call whose server extras are null or empty reuses the key from an
     * earlier call.
     */
    private String mAppKey;
    private String mName;

    public static synchronized MolocoInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new MolocoInitManager();
        }
        return sInstance;
    }

    @Override
    public String getNetworkVersionCode() {
        // The version is read from the SDK's BuildConfig class through getVersionString and the
        // field name SDK_VERSION_NAME.
        Class buildConfigClass = com.moloco.sdk.BuildConfig.class;
        return getVersionString(buildConfigClass, "SDK_VERSION_NAME");
    }

    @Override
    public String getNetworkVersionName() {
        return mName;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> localExtrasMap, Map<String, String> serverExtrasMap, final InitCallback initCallback) {
        if (serverExtrasMap != null && serverExtrasMap.size() > 0) {
            mAppKey = serverExtrasMap.get("AppKey");
            if (serverExtrasMap.containsKey(MolocoConstant.NAME)) {
                mName = serverExtrasMap.get(MolocoConstant.NAME);
            }
        }
        if (isInited(mAppKey)) {
            initCallback.onSuccess();
            return;
        }
        // The key and the callback are handed to hasInit, and a true result ends this call with no
        // further init work.
        boolean hasInit = hasInit(mAppKey, initCallback);
        if (hasInit) {
            return;
        }
        try {
            boolean initialized = Moloco.isInitialized();
            if (initialized) {
                // Privacy settings are applied before success is reported, the same as in the
                // listener's success branch.
                suportGDPR(context, localExtrasMap);
                sendResult(mAppKey,true);
            } else {
                MolocoInitParams molocoInitParams = new MolocoInitParams(context, mAppKey, new MediationInfo(MolocoConstant.MEDIATION));
                Moloco.initialize(molocoInitParams, new MolocoInitializationListener() {
                    @Override
                    public void onMolocoInitializationStatus(MolocoInitStatus molocoInitStatus) {
                        // A null status is treated as failure and reported with a fixed
                        // description.
                        if (molocoInitStatus != null) {
                            Initialization initStatus = molocoInitStatus.getInitialization();
                            if (initStatus == Initialization.SUCCESS) {
                                Log.i(TAG, "Moloco SDK initialized: ");
                                suportGDPR(context, localExtrasMap);
                                sendResult(mAppKey,true);
                            } else if (initStatus == Initialization.FAILURE) {
                                final String description = molocoInitStatus.getDescription();
                                LogPrinter.print("Moloco SDK failed to initialize with error: ", description, TAG);
                                sendResult(mAppKey,false,"", description);
                            }
                        } else {
                            Log.i(TAG, "onMolocoInitializationStatus FAILURE: ");
                            sendResult(mAppKey,false,"", "Initialization.FAILURE");
                        }
                    }
                });
            }
        } catch (Throwable e) {
            // Any Throwable becomes a failed result with its message, which may be null.
            sendResult(mAppKey,false,"", e.getMessage());
        }
    }

    /**
     * Returns true when the TC string key is absent or its value is empty. In that case suportGDPR
     * takes consent from updateUserConsent; a non-empty TC string skips that and leaves consent
     * true.
     */
    private boolean checkGoogleUMP(Map<String, Object> localExtrasMap) {
        if (localExtrasMap.containsKey(MolocoConstant.IABTCF_TCSTRING)) {
            // The cast assumes the stored value is a String.
            String tcString = (String) localExtrasMap.get(MolocoConstant.IABTCF_TCSTRING);
            Log.i("privacylaws", "Moloco TCString: " + tcString);
            return TextUtils.isEmpty(tcString);
        }
        return true;
    }

    @Override
    public void suportGDPR(Context context, Map<String, Object> localExtrasMap) {
        // With a null or empty map, setPrivacy is never called.
        if (localExtrasMap == null || localExtrasMap.size() <= 0) {
            return;
        }
        // These defaults apply whenever the matching update method returns null: consent true, not
        // age-restricted, and doNotSell false.
        boolean consent = true; //gdpr
        boolean isAgeRestrictedUser = false; //coppa
        boolean doNotSell = false; //ccpa
        if (checkGoogleUMP(localExtrasMap)) {
            Boolean hasConsent = updateUserConsent(localExtrasMap);
            if (hasConsent != null) {
                consent = hasConsent;
            }
        }

        Boolean subjectToCoppa = updateCOPPA(localExtrasMap);
        if (subjectToCoppa != null) {
            isAgeRestrictedUser = subjectToCoppa;
        }

        Boolean doNotSellValue = updateCCPA(localExtrasMap);
        if (doNotSellValue != null) {
            // The value from updateCCPA is negated, so a true result there gives doNotSell false.
            doNotSell = !doNotSellValue;
        }
        // All three flags are passed together in one PrivacySettings call.
        MolocoPrivacy.setPrivacy(new MolocoPrivacy.PrivacySettings(consent, isAgeRestrictedUser, doNotSell));
    }
}
