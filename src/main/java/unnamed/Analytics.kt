/*
 * Passes each app event through a dedupe check and then writes it to the platform debug log. One
 * lazily built instance serves both Kotlin and Java callers.
 */
package unnamed

import android.util.Log
import com.zenbevex.superapp.presentation.app.App

/**
 * The app's event log. Each event is written to the log under the tag "AnalyticsInfo" with its
 * properties; the first commit reaches it as getInstance() from Kotlin and Java.
 */
class Analytics private constructor() {

    fun logEvent(event: String, properties: Map<String, Any?> = emptyMap()) {
        // Repeats of a push's events within a UTC day and two muted events are not reported.
        if (!TelemetryDeduper.shouldReport(App.getAppContext(), event, properties)) return
        // An event with properties is logged as its name, a space and the map's toString form.
        Log.d("AnalyticsInfo", if (properties.isEmpty()) event else "$event $properties")
    }

    companion object {
        /**
         * Built on first use. The default lazy mode is synchronized, so only one instance is ever
         * made.
         */
        private val shared by lazy { Analytics() }

        /**
         * JvmStatic adds a static Analytics.getInstance() for Java, next to
         * Analytics.Companion.getInstance().
         */
        @JvmStatic
        fun getInstance(): Analytics = shared
    }
}
