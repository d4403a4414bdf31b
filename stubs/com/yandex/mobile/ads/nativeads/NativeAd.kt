// Stand-in for Yandex Mobile Ads native ads (not served): a load reports "no fill".
package com.yandex.mobile.ads.nativeads

import android.content.Context
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.noFill

abstract class NativeAd

interface NativeAdLoadListener {
    fun onAdLoaded(ad: NativeAd)
    fun onAdFailedToLoad(adError: AdRequestError)
}

class NativeAdLoader(context: Context) {
    /**
     * Fails at once with noFill(); the Yandex loader can deliver ads.
     */
    fun loadAd(request: AdRequest, listener: NativeAdLoadListener) = listener.onAdFailedToLoad(noFill())
}
