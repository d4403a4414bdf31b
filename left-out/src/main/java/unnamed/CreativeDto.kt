/*
 * Serializable record of one ad creative: its identifiers, display text, image and click URLs,
 * impression token, placement and package targeting rules. Optional fields default to null or an
 * empty string or list. The post-click cooldown defaults to 24 * 60 * 60 = 86400 seconds.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serialized type name to the string below instead of this class's name, so
 * polymorphic discriminators and descriptor lookups use that string.
 */
@Serializable
@SerialName("com.baliu.sdk.internal.ads.provider.BaLiuCreativeDto")
data class CreativeDto(
            val requestId: String = "",
            val creativeId: String,
            val campaignId: String,
            val advertiserId: String? = null,
            val format: String = "",
            val title: String,
            val body: String? = null,
            val cta: String? = null,
            val imageUrl: String? = null,
            val iconUrl: String? = null,
            val clickUrl: String,
            val impressionToken: String,
            val cooldownAfterClickSeconds: Long = 24 * 60 * 60,
            val placement: String = "",
            val packageTargetRules: List<PackageTargetRule> = emptyList(),
) {
    /**
     * The printed prefix matches the serial name rather than CreativeDto, and every constructor
     * property is listed in declaration order.
     */
    override fun toString(): String =
        "BaLiuCreativeDto(requestId=$requestId, creativeId=$creativeId, campaignId=$campaignId, " +
            "advertiserId=$advertiserId, format=$format, title=$title, body=$body, cta=$cta, " +
            "imageUrl=$imageUrl, iconUrl=$iconUrl, clickUrl=$clickUrl, impressionToken=$impressionToken, " +
            "cooldownAfterClickSeconds=$cooldownAfterClickSeconds, placement=$placement, " +
            "packageTargetRules=$packageTargetRules)"
}
