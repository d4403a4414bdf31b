/*
 * Holds one ad revenue report: a value in micro units, a currency and a format, plus an optional
 * unit, network, placement and precision.
 */
package unnamed

data class AdRevenue(
    val valueMicros: Long,
    val currencyCode: String,
    val format: AdFormat,
    val adUnitId: String?,
    val network: String?,
    val placement: String? = null,
    val precision: String? = null
) {
    override fun toString(): String {
        return "BaLiuAdRevenue(valueMicros=$valueMicros, currencyCode=$currencyCode, format=$format, adUnitId=$adUnitId, network=$network, placement=$placement, precision=$precision)"
    }
}
