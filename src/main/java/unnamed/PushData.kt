/*
 * Describes one trigger notification and the screen it leads to; PushAction pairs each destination
 * with its string value.
 */
package unnamed

/**
 * One trigger notification: its name and type for analytics, its channel, the action it opens
 * and its texts. Sent to MainActivity as JSON in CLICKED_TRIGGER_NOTIFICATION.
 */
class PushData(
    val name: String,
    val type: String,
    val channel: String,
    val action: PushAction,
    val titleRes: Int,
    val messageRes: Int,
    val checkRes: Int,
)

/**
 * For several values the string differs from the constant's name (FIRST_SCAN_FRAGMENT carries
 * "SCAN_FRAGMENT", and some are lowercase), so code reading it must compare action, not name.
 */
enum class PushAction(val action: String) {
    DUPLICATE("duplicate"), MEMORY("memory"), SECURITY("security"),
    TRASH("trash"), APPS_DATA("apps_data"),
    SPLASH_FRAGMENT("SPLASH_FRAGMENT"),
    PRIVACY_FRAGMENT("PRIVACY_FRAGMENT"),
    PAYWALL_FRAGMENT("PAYWALL_FRAGMENT"),
    OFFER_FRAGMENT("OFFER_FRAGMENT"),
    FIRST_SCAN_FRAGMENT("SCAN_FRAGMENT"),
    PREPARED_FRAGMENT("PREPARED_FRAGMENT"),
    MAIN_FRAGMENT("MAIN_FRAGMENT")
}
