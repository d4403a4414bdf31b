// Stand-in for Yandex Mobile Ads rewarded ads (not served): a load reports "no fill".
package com.yandex.mobile.ads.rewarded

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.noFill

abstract class Reward

interface RewardedAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
    fun onRewarded(reward: Reward)
}

interface RewardedAdLoadListener {
    fun onAdLoaded(ad: RewardedAd)
    fun onAdFailedToLoad(adError: AdRequestError)
}

abstract class RewardedAd {
    abstract fun setAdEventListener(listener: RewardedAdEventListener?)
    abstract fun show(activity: Activity)
}

class RewardedAdLoader(context: Context) {
    /**
     * Always reports noFill() synchronously, so onAdLoaded never fires here; the Yandex loader
     * requests an ad and can deliver one.
     */
    fun loadAd(request: AdRequest, listener: RewardedAdLoadListener) = listener.onAdFailedToLoad(noFill())
}
