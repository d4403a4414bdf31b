// Stand-in for the TradPlus SDK entry point (com.tradplus.ads.open.TradPlusSdk), not served: it initialises nothing.
package com.tradplus.ads.open

import android.content.Context

object TradPlusSdk {
    fun interface TradPlusInitListener {
        fun onInitSuccess()
    }

    @JvmStatic
    fun setGDPRDataCollection(context: Context, level: Int) {}

    /**
     * Drops the listener, so onInitSuccess never fires.
     */
    @JvmStatic
    fun setTradPlusInitListener(listener: TradPlusInitListener?) {}

    @JvmStatic
    fun initSdk(context: Context, appId: String) {}
}
