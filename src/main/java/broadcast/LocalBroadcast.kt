package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.zenbevex.superapp.private_cache_cleaner_supply.service.AppCacheCleanerService

/**
 * The service's receiver for the app's own "start a cache clean" broadcast (ACTION_START, not
 * exported): a new clean gets a fresh job. Registered on creation until [unregister].
 */
class LocalBroadcast(private val context: Context, service: AppCacheCleanerService) {
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            service.startRequested()
        }
    }

    init {
        context.registerReceiver(receiver, IntentFilter(ACTION_START), Context.RECEIVER_NOT_EXPORTED)
    }

    fun unregister() {
        context.unregisterReceiver(receiver)
    }

    companion object {
        const val ACTION_START = "com.zenbevex.superapp.action.START_CACHE_CLEAN"
    }
}
