// Stand-in for TradPlus rewarded ads (not served): a load reports "no fill".
package com.tradplus.ads.open.reward

import android.app.Activity
import android.content.Context
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.noFill

interface RewardAdListener {
    fun onAdLoaded(tpAdInfo: TPAdInfo?)
    fun onAdFailed(error: TPAdError?)
    fun onAdImpression(tpAdInfo: TPAdInfo?)
    fun onAdClicked(tpAdInfo: TPAdInfo?)
    fun onAdClosed(tpAdInfo: TPAdInfo?)
    fun onAdReward(tpAdInfo: TPAdInfo?)
    fun onAdVideoStart(tpAdInfo: TPAdInfo?)
    fun onAdVideoEnd(tpAdInfo: TPAdInfo?)
    fun onAdVideoError(tpAdInfo: TPAdInfo?, tpAdError: TPAdError?)
}

class TPReward(context: Context, adUnitId: String) {
    private var listener: RewardAdListener? = null
    val isReady: Boolean get() = false
    fun setAdListener(listener: RewardAdListener) { this.listener = listener }
    fun loadAd() { listener?.onAdFailed(noFill()) }
    /**
     * Shows nothing and never calls onAdReward, unlike the SDK's showAd with a ready ad.
     */
    fun showAd(activity: Activity, sceneId: String) {}
}
