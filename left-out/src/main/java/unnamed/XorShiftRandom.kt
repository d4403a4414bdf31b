/*
 * Each nextInt call shifts five state words along, xors the old first and last words with shifted
 * copies, and adds a counter that grows by 362437.
 */
package unnamed

import java.io.Serializable

/**
 * This class implements a pseudorandom number generator algorithm
 * based on Xorshift algorithm.
 */
class XorShiftRandom() : RandomHolder(), Serializable {

    @JvmField
    var state0: Int = 0
    @JvmField
    var state1: Int = 0
    @JvmField
    var state2: Int = 0
    @JvmField
    var state3: Int = 0
    @JvmField
    var state4: Int = 0
    @JvmField
    var counter: Int = 0

    override fun nextInt(): Int {
        var t: Int = state0
        t = t xor (t ushr 2)

        state0 = state1
        state1 = state2
        state2 = state3

        val v: Int = state4
        state3 = v
        t = t xor (t shl 1) xor v xor (v shl 4)
        state4 = t

        counter += 362437

        return t + counter
    }

    override fun next(i: Int): Int {
        // Keeps the top i bits, and the mask is all ones for i from 1 to 32, so next(0) returns 0.
        return nextInt() ushr (32 - i) and (-i shr 31)
    }

}
