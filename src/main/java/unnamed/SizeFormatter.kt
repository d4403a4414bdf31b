/*
 * Turns a byte count into short text by dividing by 1000 until the value is below 1000 or the unit
 * reaches TB.
 */
package unnamed

import java.util.Locale

/** Formats byte counts for the screens, in decimal units (1 MB = 1,000,000 B). */
class SizeFormatter {
    companion object {
        private val units = arrayOf("B", "KB", "MB", "GB", "TB")

        /** For example 1_250_000 gives "1.3 MB" and 512 gives "512 B". */
        @JvmStatic
        fun format(bytes: Long): String {
            var value = bytes.toDouble()
            var unit = 0
            // 1_000_000 is divided twice, to 1.0 with unit MB, giving "1.0 MB". Above a thousand
            // TB the loop stops at TB, so the number can exceed 999.
            while (value >= 1000 && unit < units.size - 1) {
                value /= 1000
                unit++
            }
            // Whole bytes print without decimals. Locale.US keeps the point as the decimal sign on
            // every device. A negative count never enters the loop and prints as bytes.
            return if (unit == 0) "$bytes B" else String.format(Locale.US, "%.1f %s", value, units[unit])
        }

        /** The same text as [format]. */
        @JvmStatic
        fun asBytes(bytes: Long): String = format(bytes)
    }
}
