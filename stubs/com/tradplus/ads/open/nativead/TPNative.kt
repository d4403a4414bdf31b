// Stand-in for TradPlus native ads (not served): a load reports "no fill".
package com.tradplus.ads.open.nativead

import android.content.Context
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.base.bean.noFill

abstract class NativeAdListener {
    open fun onAdLoaded(tpAdInfo: TPAdInfo?, tpBaseAd: TPBaseAd?) {}
    open fun onAdLoadFailed(tpAdError: TPAdError?) {}
    open fun onAdImpression(tpAdInfo: TPAdInfo?) {}
    open fun onAdClicked(tpAdInfo: TPAdInfo?) {}
    open fun onAdClosed(tpAdInfo: TPAdInfo?) {}
    open fun onAdShowFailed(tpAdError: TPAdError?, tpAdInfo: TPAdInfo?) {}
}

class TPNative(context: Context, adUnitId: String) {
    private var listener: NativeAdListener? = null
    val isReady: Boolean get() = false
    fun setAdListener(listener: NativeAdListener) { this.listener = listener }
    /**
     * Reports failure during loadAd itself, where the SDK calls back later.
     */
    fun loadAd() { listener?.onAdLoadFailed(noFill()) }
    fun onDestroy() {}
}
