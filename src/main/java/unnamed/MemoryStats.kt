/*
 * Reads the device's RAM figures through ActivityManager, using the application context from App,
 * and builds a fresh MemoryInfo for every call so no value is cached.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.zenbevex.superapp.presentation.app.App

/** The device's RAM figures in bytes, read from ActivityManager.MemoryInfo on each call. */
object MemoryStats {
    /**
     * Each public function calls this anew, so totalMemory and availableMemory read one after the
     * other can come from different moments.
     */
    private fun info() = ActivityManager.MemoryInfo().also {
        (App.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
    }

    fun totalMemory(): Long = info().totalMem

    fun availableMemory(): Long = info().availMem

    /** The RAM size the device is sold with (Android 14 and later), else the total. */
    fun memoryCapacity(): Long = info().let {
        // advertisedMem exists only from API 34, so the SDK check comes first; a 0 there also
        // falls back to totalMem.
        if (Build.VERSION.SDK_INT >= 34 && it.advertisedMem > 0) it.advertisedMem else it.totalMem
    }
}
