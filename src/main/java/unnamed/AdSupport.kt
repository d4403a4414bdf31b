/*
 * Small shared helpers for the ads and apps code: a volatile value holder, a holder that builds
 * its instance lazily, a list of weakly held tagged ads, a connectivity check and a tracker of the
 * current activity. ActivityTracker gets its updates from the platform's lifecycle callbacks and
 * keeps only a weak reference, so a finished activity is not kept alive by it.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import java.lang.ref.WeakReference

/** A value read with [value] and changed with [update]. */
class ObservableValue<T>(initial: T) {
    /**
     * Volatile, so a value written on one thread is seen by readers on other threads without
     * locking. update is a plain write, so of two concurrent updates the last one stays.
     */
    @Volatile
    var value: T = initial
        private set

    fun update(newValue: T) {
        value = newValue
    }
}

/** Makes the instance with [factory] on the first [get]. */
open class LazyHolder<T>(factory: () -> T) {
    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls to get still run
     * factory only once.
     */
    private val instance by lazy(factory)

    fun get(): T = instance
}

/** The tags given to shown ads; ads are held weakly. */
class TagRegistry {
    /**
     * When an ad is collected, its entry stays with a reference that returns null.
     */
    val entries = ArrayList<Pair<WeakReference<Any>, String>>()
}

object NetworkChecker {
    fun isNetworkAvailable(context: Context): Boolean {
        // Returns false when the service is missing or is not a ConnectivityManager.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // The INTERNET capability says the network is meant to reach the internet, not that this
        // has been checked.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}

/** Remembers the last created or resumed activity (registered by App). */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    @Volatile
    var activityRef: WeakReference<Activity>? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Both creation and resume replace the reference, so the most recent of the two wins.
        activityRef = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Compared by identity, so destroying an activity other than the tracked one leaves the
        // reference alone.
        if (activityRef?.get() === activity) activityRef = null
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
