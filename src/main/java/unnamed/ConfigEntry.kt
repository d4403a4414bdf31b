/*
 * Key/value pair with an optional timestamp and a nullable enabled flag that starts as false.
 */
package unnamed

class ConfigEntry(
    @JvmField val key: String,
    @JvmField val value: String,
    @JvmField val timestamp: Long?
) {
    @JvmField
    var enabled: Boolean? = false
}
