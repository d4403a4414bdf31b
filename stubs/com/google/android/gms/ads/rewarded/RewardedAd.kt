// Stand-in for Google Mobile Ads' RewardedAd (not served): load reports "no fill".
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.noFill

abstract class RewardedAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract var onPaidEventListener: OnPaidEventListener?
    abstract val adUnitId: String
    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        // Fails within the call, so onAdLoaded never gets a RewardedAd, unlike the SDK's
        // asynchronous load.
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            callback.onAdFailedToLoad(noFill())
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class RewardItem
