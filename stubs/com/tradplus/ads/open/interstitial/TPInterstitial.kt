// Stand-in for TradPlus interstitials (not served): a load reports "no fill".
package com.tradplus.ads.open.interstitial

import android.app.Activity
import android.content.Context
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.noFill

interface InterstitialAdListener {
    fun onAdLoaded(tpAdInfo: TPAdInfo?)
    fun onAdFailed(error: TPAdError?)
    fun onAdImpression(tpAdInfo: TPAdInfo?)
    fun onAdClicked(tpAdInfo: TPAdInfo?)
    fun onAdClosed(tpAdInfo: TPAdInfo?)
    fun onAdVideoStart(tpAdInfo: TPAdInfo?)
    fun onAdVideoEnd(tpAdInfo: TPAdInfo?)
    fun onAdVideoError(tpAdInfo: TPAdInfo?, tpAdError: TPAdError?)
}

class TPInterstitial(context: Context, adUnitId: String) {
    private var listener: InterstitialAdListener? = null
    /**
     * Always false, where the SDK's isReady turns true once an ad has loaded.
     */
    val isReady: Boolean get() = false
    fun setAdListener(listener: InterstitialAdListener) { this.listener = listener }
    fun loadAd() { listener?.onAdFailed(noFill()) }
    fun showAd(activity: Activity, sceneId: String) {}
}
