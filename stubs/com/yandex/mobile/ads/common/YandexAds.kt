// Stand-in for Yandex Mobile Ads' common API (com.yandex.mobile.ads.common), not served: it loads nothing.
package com.yandex.mobile.ads.common

import android.content.Context

fun interface InitializationListener {
    fun onInitializationCompleted()
}

object YandexAds {
    @JvmStatic
    fun enableDebugErrorIndicator(enabled: Boolean) {}

    /**
     * Completes synchronously inside the call; the real SDK initialises asynchronously first.
     */
    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) = listener.onInitializationCompleted()
}

class AdRequest private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequest(adUnitId)
    }
}

class AdRequestError(val code: Int, val description: String)

class AdError(val description: String)

class ImpressionData(val rawData: String)

/** The error every stand-in load ends with (code 4 is "no fill" in the real SDK). */
internal fun noFill() = AdRequestError(4, "No fill")
