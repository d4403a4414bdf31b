// Stand-in for Google Mobile Ads' native ad types (not served).
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.OnPaidEventListener

abstract class NativeAd {
    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)

    abstract fun destroy()

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    /**
     * Lacks the SDK builder's option setters.
     */
    class Builder {
        fun build() = NativeAdOptions()
    }
}
