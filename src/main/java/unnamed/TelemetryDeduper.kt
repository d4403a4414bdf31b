/*
 * Decides whether a telemetry event is sent: two event names are always dropped, while tracked
 * push events and the daily widget state are sent at most once per UTC day for each key. The
 * current day and the set of keys already seen are stored in private SharedPreferences. They are
 * read and updated under a lock on this object, so concurrent calls cannot both report the same
 * key.
 */
package unnamed

import android.content.Context

internal object TelemetryDeduper {
    private val trackedEvents = setOf("push_intent", "push_guard_yes", "push_guard_no")

    // Untracked events are always reported; tracked event keys are reported once per UTC day.
    fun shouldReport(context: Context, eventName: String, properties: Map<String, Any?>): Boolean {
        if (eventName == "app_system_stats" || eventName == "widget_ntf_progress_new") {
            return false
        }

        // For widget_daily_state the key is just the event name, so that event is sent once per
        // day whatever its properties are.
        val key = if (eventName in trackedEvents || eventName == "widget_daily_state") {
            buildList {
                add(eventName)
                if (eventName in trackedEvents) {
                    add(properties["push_name"]?.toString().orEmpty())
                    add(properties["push_type"]?.toString().orEmpty())
                    add(properties["push_action"]?.toString().orEmpty())
                    if (eventName == "push_guard_no") {
                        add(properties["reason"]?.toString().orEmpty())
                    }
                }
            }.joinToString(
                separator = "",
                transform = { it },
            )
        } else {
            null
        } ?: return true

        synchronized(this) {
            // Flooring the epoch milliseconds by 86,400,000 gives the UTC day number, which
            // changes at UTC midnight.
            val currentUtcDay = System.currentTimeMillis().floorDiv(86_400_000L)
            val prefs = context.getSharedPreferences("release_telemetry_daily", Context.MODE_PRIVATE)
            val sameDay = prefs.getLong("utc_day", Long.MIN_VALUE) == currentUtcDay
            // A stored day that differs from today means the previous day's keys are ignored.
            val seen = if (sameDay) prefs.getStringSet("seen", emptySet()) ?: emptySet() else emptySet()
            if (key in seen) return false

            // Clearing first drops the previous day's keys; apply writes asynchronously, but later
            // reads in this process see the new values.
            prefs.edit()
                .clear()
                .putLong("utc_day", currentUtcDay)
                .putStringSet("seen", seen + key)
                .apply()
            return true
        }
    }
}
