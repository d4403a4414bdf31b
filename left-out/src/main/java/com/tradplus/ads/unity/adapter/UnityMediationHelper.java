/*
 * Builds the Unity Ads load configuration for a placement. Each request is tagged with mediation
 * info naming TradPlus and the host SDK version, and bid markup is attached only when present.
 */
package com.tradplus.ads.unity.adapter;

import android.text.TextUtils;

import com.tradplus.ads.base.GlobalTradPlus;
import com.unity3d.ads.LoadConfiguration;
import com.unity3d.ads.MediationInfo;

public class UnityMediationHelper {


    private static final String MEDIATION_NAME = "TradPlus";

    public static LoadConfiguration createLoadConfiguration(String placementId, String adMarkup) {
        LoadConfiguration.Builder loadConfigBuilder = new LoadConfiguration.Builder(placementId)
                .withMediationInfo(createMediationInfo());
        // Null or empty markup is skipped, so the configuration carries only the placement.
        if (!TextUtils.isEmpty(adMarkup)) {
            loadConfigBuilder.withAdMarkup(adMarkup);
        }
        return loadConfigBuilder.build();
    }

    public static MediationInfo createMediationInfo() {
        String sdkVersion = GlobalTradPlus.getInstance().getSdkVersion();
        // A null version becomes empty, so MediationInfo never receives null.
        if (TextUtils.isEmpty(sdkVersion)) {
            sdkVersion = "";
        }
        return new MediationInfo(MEDIATION_NAME, sdkVersion, "5.16.9.0.1_4.20.0");
    }
}
