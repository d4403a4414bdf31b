// Stand-in for Yandex Mobile Ads interstitials (not served): a load reports "no fill".
package com.yandex.mobile.ads.interstitial

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.noFill

interface InterstitialAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
}

interface InterstitialAdLoadListener {
    fun onAdLoaded(ad: InterstitialAd)
    fun onAdFailedToLoad(adError: AdRequestError)
}

abstract class InterstitialAd {
    abstract fun setAdEventListener(listener: InterstitialAdEventListener?)
    abstract fun show(activity: Activity)
}

class InterstitialAdLoader(context: Context) {
    /**
     * Always calls onAdFailedToLoad with noFill() before returning and ignores the context and
     * request; the Yandex loader fetches an ad and can report it loaded.
     */
    fun loadAd(request: AdRequest, listener: InterstitialAdLoadListener) = listener.onAdFailedToLoad(noFill())
}
