@file:JvmName("CeilRounder")

package unnamed

import kotlin.math.ceil

/**
 * Rounds [dimension] up to the nearest integer.
 * @param dimension Float dimension.
 * @return Rounded-up integer value.
 */
fun ceilRound(dimension: Float): Int = Math.round(ceil(dimension))
