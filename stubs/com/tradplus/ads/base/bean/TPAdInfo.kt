// Stand-in for the TradPlus SDK's ad beans (com.tradplus.ads.base.bean), not served.
package com.tradplus.ads.base.bean

class TPAdInfo {
    @JvmField var adSourceName: String? = null
    @JvmField var adSourcePlacementId: String? = null
    @JvmField var creativeId: String? = null
    @JvmField var adSourceId: String? = null
    @JvmField var tpAdUnitId: String? = null
    @JvmField var ecpmExact: String? = null
    @JvmField var ecpm: String? = null
}

class TPAdError(@JvmField val errorCode: Int, @JvmField val errorMsg: String?)

open class TPBaseAd

/** The error every stand-in load ends with. */
internal fun noFill() = TPAdError(12, "No fill")
