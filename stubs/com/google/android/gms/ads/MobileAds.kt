// Stand-in for the public API of Google Mobile Ads (com.google.android.gms.ads), not served: it loads nothing and every load reports "no fill".
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

/** The error every stand-in load ends with (code 3 is "no fill" in the real SDK). */
internal fun noFill() = LoadAdError(3, "No fill")

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdClicked() {}
    open fun onAdImpression() {}
    open fun onAdClosed() {}
}

class AdLoader private constructor(private val listener: AdListener?) {
    /**
     * Fails within the call, unlike the SDK, which reports later; the forNativeAd listener is
     * dropped, so onNativeAdLoaded never fires.
     */
    fun loadAd(request: AdRequest) {
        listener?.onAdFailedToLoad(noFill())
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener? = null
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = this
        fun withAdListener(listener: AdListener) = apply { this.listener = listener }
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun build() = AdLoader(listener)
    }
}

class AdValue(val valueMicros: Long, val currencyCode: String, val precisionType: Int)

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}
