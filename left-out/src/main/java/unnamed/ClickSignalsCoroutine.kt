/*
 * Gathers carrier and VPN signals on a coroutine and returns them with a signature for an events
 * request. Carrier fields come from the device info's current carrier, and VPN state comes from
 * the active network's capabilities. Both feed a ClickSignals value and a key=value query string.
 * That string, the provider's id and a seconds timestamp form the message passed to the native
 * signer. The result carries the signals, the timestamp, the server base URL and the signature.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.baliu.sdk.internal.nativebridge.BaLiuNativeBridge
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ClickSignalsCoroutine(
    val provider: AdsSignalsProvider,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<*>?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        return ClickSignalsCoroutine(provider, completion as Continuation<Any?>?) as Continuation<Unit>
    }

    override fun invoke(receiver: CoroutineScope, completion: Continuation<*>?): Any? {
        return (create(receiver, completion) as ClickSignalsCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any? {
        ResultKt.throwOnFailure(result)
        val m = provider
        val deviceInfo = m.deviceInfo
        val carrierInfo = deviceInfo.carrierSource.current()

        // Passes length caps of 8 for MCC and MNC, 2 for the country code and 64 for the carrier
        // name; a missing carrier passes null for every field.
        val mcc = DeviceInfoProvider.limit(8, carrierInfo?.mcc)
        val mnc = DeviceInfoProvider.limit(8, carrierInfo?.mnc)

        val rawCountryIso = DeviceInfoProvider.limit(2, carrierInfo?.countryIso)
        val countryIso = rawCountryIso.lowercase(Locale.ROOT)

        val carrierName = DeviceInfoProvider.limit(64, carrierInfo?.name)

        // An exception while querying ConnectivityManager gives false, and so does a missing
        // service, network or capabilities object.
        val vpnActive = runCatching {
            val systemService =
                deviceInfo.context.getSystemService(ConnectivityManager::class.java)
            val activeNetwork: Network? = systemService?.activeNetwork
            val networkCapabilities: NetworkCapabilities? = activeNetwork?.let { network ->
                systemService.getNetworkCapabilities(network)
            }

            val hasVpn = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN)

            hasVpn ?: false
        }.getOrDefault(false)

        val clickSignals = ClickSignals(mcc, mnc, countryIso, carrierName, vpnActive)
        // Seconds since the epoch, not milliseconds, despite the name; the same value goes into
        // both the signed message and the result.
        val currentTimeMillis = System.currentTimeMillis() / 1000

        val params = listOf(
            "carrierMcc=".plus(mcc),
            "carrierMnc=".plus(mnc),
            "carrierCountryIso=".plus(countryIso),
            "carrierName=".plus(carrierName),
            "vpnActive=".plus(if (vpnActive) "1" else "0"),
            "userAuth=".plus("0"),
            "authProvider=none"
        )
        val id = m.idSource.id()

        val signed = params.joinToString("&")
        // The id, the timestamp and the query string are joined with a NUL character to form the
        // message the native bridge signs.
        val message = listOf(id, currentTimeMillis.toString(), signed).joinToString("\u0000")

        return SignedSignals(
            clickSignals,
            false,
            currentTimeMillis,
            m.config.server.baseUrl,
            BaLiuNativeBridge.signEventsRequest(id, currentTimeMillis, message)
        )
    }
}
