/*
 * Holds four nullable bp6 slots with structural equality: two holders are equal only when every
 * slot matches in order, and the no-argument constructor leaves all four null.
 */
package unnamed

class FourSlotHolder(
  val first: bp6?,
  val second: bp6?,
  val third: bp6?,
  val fourth: bp6?,
) {
  constructor() : this(null, null, null, null)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FourSlotHolder) return false
    if (first != other.first) return false
    if (second != other.second) return false
    if (third != other.third) return false
    if (fourth != other.fourth) return false
    return true
  }

  override fun hashCode(): Int {
    // Null slots hash as 0, so an all-empty holder hashes to 0.
    var result = first?.hashCode() ?: 0
    result = result * 31 + (second?.hashCode() ?: 0)
    result = result * 31 + (third?.hashCode() ?: 0)
    result = result * 31 + (fourth?.hashCode() ?: 0)
    return result
  }
}
