package unnamed

import android.os.SystemClock
import com.zenbevex.superapp.presentation.activity.MainActivity

/**
 * One ad network in the mediation chain. The adapter reports every load and show event to the
 * waterfall given to [attachWaterfall].
 */
interface AdAdapter {
    fun getName(): String

    fun initialize(activity: MainActivity, isPopupAdActivityShown: Boolean)

    fun attachWaterfall(waterfall: MediationWaterfall)

    /** Starts a load whose result counts only within [timeoutMs] (see [LoadAttempt]). */
    fun load(format: AdFormat, activity: MainActivity, timeoutMs: Long)

    fun isReady(format: AdFormat): Boolean

    /** The adapter's rank for a ready ad of [format], -1 when none is ready. */
    fun getCost(format: AdFormat): Int

    fun getAdUnitId(format: AdFormat): String?

    fun getLoadAttempts(): List<LoadAttempt>

    /** Shows a ready ad; [onDismiss] runs when it ends, [onShown] once it is on screen. */
    fun show(format: AdFormat, activity: MainActivity, tag: String, onDismiss: () -> Unit, onShown: () -> Unit)

    /** Drops the ad handed out by the last show of [format]. */
    fun cancelShow(format: AdFormat)

    fun releaseNativeAd()

    fun prepareForLoad() {}

    fun prepareToShow(format: AdFormat) {}
}

/** One load request of an adapter: its results count while it is active, until [timeoutMs] passed or it is cancelled. */
class LoadAttempt(private val timeoutMs: Long) {
    private val startedAt = SystemClock.uptimeMillis()

    @Volatile
    var cancelled = false

    val active: Boolean
        get() = !cancelled && SystemClock.uptimeMillis() - startedAt < timeoutMs
}

/** The ad instance an adapter handed to the SDK for showing; callbacks of any other instance are stale. */
class ActiveAdHolder<T : Any> {
    @Volatile
    var value: T? = null

    fun isCurrent(ad: T) = value === ad

    /** Clears the holder when it still holds [ad]; false when [ad] is stale. */
    @Synchronized
    fun clearIf(ad: T): Boolean {
        if (value !== ad) return false
        value = null
        return true
    }
}

/** One impression's revenue: [amount] in USD and the same in micros. */
class Revenue(val amount: Double, val micros: Int)
