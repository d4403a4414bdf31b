// Stand-in for the BaLiu SDK (com.baliu.sdk), not served: no BaLiu server, so it knows no ad units and reports revenue nowhere; the carrier answers from the device's TelephonyManager.
package com.baliu.sdk

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import java.util.Locale

enum class AdType { APP_OPEN, INTERSTITIAL, NATIVE, REWARDED }

data class BaLiuRevenue(
    val valueMicros: Long,
    val currencyCode: String,
    val type: AdType,
    val adUnitId: String,
    val network: String
)

object BaLiuSdk {
    @Volatile
    var isInitialized: Boolean = false
        private set

    val ads = Ads()
    val analytics = Analytics()
    lateinit var carrier: Carrier
        private set

    fun init(context: Context) {
        carrier = Carrier(context.applicationContext)
        isInitialized = true
    }

    class Ads {
        @Volatile
        var userAppPackages: Set<String>? = null
            private set

        fun getAdUnitId(ownerId: String, key: String): String? = null

        fun adUnitId(network: String, key: String): String? = getAdUnitId(network, key)

        fun tradPlusAppId(): String = ""

        fun setUserAppPackages(packages: Set<String>?) {
            userAppPackages = packages
        }
    }

    class Analytics {
        fun logRevenue(revenue: BaLiuRevenue) {
            Log.d("BaLiuSdk", "revenue not sent (no BaLiu server): $revenue")
        }
    }

    class Carrier(private val context: Context) {
        fun countryIso(): String? {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
            return (telephony.networkCountryIso?.takeIf { it.isNotBlank() } ?: telephony.simCountryIso)
                ?.takeIf { it.isNotBlank() }?.lowercase(Locale.ROOT)
        }

        fun isUnitedStates(): Boolean = countryIso() == "us"
    }
}
