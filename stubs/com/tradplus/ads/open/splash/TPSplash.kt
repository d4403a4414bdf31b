// Stand-in for TradPlus splash (app-open) ads (not served): a load reports "no fill".
package com.tradplus.ads.open.splash

import android.content.Context
import android.view.ViewGroup
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.base.bean.noFill

abstract class SplashAdListener {
    open fun onAdLoaded(info: TPAdInfo?, baseAd: TPBaseAd?) {}
    open fun onAdLoadFailed(error: TPAdError?) {}
    open fun onAdImpression(info: TPAdInfo?) {}
    open fun onAdClicked(info: TPAdInfo?) {}
    open fun onAdClosed(info: TPAdInfo?) {}
    open fun onAdShowFailed(info: TPAdInfo?, error: TPAdError?) {}
}

class TPSplash(context: Context, adUnitId: String) {
    private var listener: SplashAdListener? = null
    val isReady: Boolean get() = false
    fun setAdListener(listener: SplashAdListener) { this.listener = listener }
    fun loadAd(container: ViewGroup?) { listener?.onAdLoadFailed(noFill()) }
    /**
     * Does nothing, whereas the SDK shows a loaded splash ad in the container.
     */
    fun showAd(container: ViewGroup) {}
}
