/*
 * Constants shared by the Moloco adapter classes: extras keys, the mediation name used in
 * MediationInfo, and the TCF key names read by the privacy checks.
 */
package com.tradplus.ads.moloco;

public class MolocoConstant {
    public static final String BIDDING_TOKEN_FAILED = "Bidding Failed.Get Token Failed";

    public static final String BANNERMREC = "banner_mrec";

    public static final String BANNER_TYPE = "4";

    public static final int SPLASH_HALF_FULL = 1;

    public static final String VIDEO_MUTE = "video_mute";

    /**
     * Passed as the mediation name to each MediationInfo that the banner and the init manager
     * build.
     */
    public static final String MEDIATION = "TRADPLUS";

    public static final String NAME = "name";

    /**
     * Key that checkGoogleUMP looks up in the local extras map.
     */
    public static final String IABTCF_TCSTRING = "IABTCF_TCString";

    public static final String IABTCF_PURPOSECONSENTS = "IABTCF_PurposeConsents";

    public static final String IABTCF_PURPOSELEGITIMATE = "IABTCF_PurposeLegitimateInterests";
}
