package unnamed

import android.os.Handler
import android.os.Looper
import com.zenbevex.superapp.presentation.activity.MainActivity

/**
 * Loads one ad of [format] through the chain: the adapters are asked in order, and the next one
 * is tried when the current one fails or gives no answer within [LOAD_TIMEOUT_MS]. The loader
 * finishes with the first loaded ad or after the last adapter.
 */
class AdLoader(val format: AdFormat, private val adapters: List<AdAdapter>, private val activity: MainActivity) {
    var isLoading = false
        private set
    var isFinished = false
        private set
    var isUsed = false
    var isAnyAdLoaded = false
        private set
    var loadTime = 0L
        private set

    private var index = -1
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable { current()?.let { onAdapterFailed(it.getName()) } }

    fun start() {
        loadTime = System.currentTimeMillis()
        isLoading = true
        next()
    }

    private fun current() = if (isFinished) null else adapters.getOrNull(index)

    private fun next() {
        handler.removeCallbacks(timeout)
        index++
        val adapter = adapters.getOrNull(index) ?: return finish()
        handler.postDelayed(timeout, LOAD_TIMEOUT_MS)
        adapter.load(format, activity, LOAD_TIMEOUT_MS)
    }

    fun onAdapterFailed(name: String) {
        if (current()?.getName() == name) next()
    }

    fun onAdapterLoaded(adapter: AdAdapter) {
        if (isFinished) return
        isAnyAdLoaded = true
        finish()
    }

    /** Stops the loader; with [cancelAttempts] the adapters' pending loads no longer count. */
    fun release(cancelAttempts: Boolean) {
        if (cancelAttempts) adapters.forEach { adapter -> adapter.getLoadAttempts().forEach { it.cancelled = true } }
        finish()
    }

    private fun finish() {
        handler.removeCallbacks(timeout)
        isLoading = false
        isFinished = true
    }

    companion object {
        const val LOAD_TIMEOUT_MS = 15000L
    }
}
