package unnamed

import android.util.Log

/**
 * The app's event log. Each event is written to the log under the tag "AnalyticsInfo" with its
 * properties; the first commit reaches it as getInstance() from Kotlin and Java.
 */
class Analytics private constructor() {

    fun logEvent(event: String, properties: Map<String, Any?> = emptyMap()) {
        Log.d("AnalyticsInfo", if (properties.isEmpty()) event else "$event $properties")
    }

    companion object {
        private val shared by lazy { Analytics() }

        @JvmStatic
        fun getInstance(): Analytics = shared
    }
}
