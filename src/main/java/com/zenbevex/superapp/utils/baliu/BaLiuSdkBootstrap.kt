package com.zenbevex.superapp.utils.baliu

import android.app.Application
import com.baliu.sdk.BaLiuSdk

object BaLiuSdkBootstrap {
    /** Starts the BaLiu SDK once, before the launch intent is handled. */
    @JvmStatic
    fun initAndRunTraffic(application: Application) {
        if (!BaLiuSdk.isInitialized) BaLiuSdk.init(application)
    }
}
