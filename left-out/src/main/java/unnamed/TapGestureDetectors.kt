/*
 * Suspend helpers on a jx receiver that read pointer events with c0 until a condition holds, plus
 * one shared instance of the no-op gesture block.
 */
package unnamed

object TapGestureDetectors {
    @JvmField
    val NO_PRESS_GESTURE: NoPressGestureContinuation = NoPressGestureContinuation(3, null)

    @JvmStatic
    suspend fun jx.waitForPointerUp(
        waitForDown: Boolean,
        pass: ng5
    ): ug5 {
        var event: mg5
        // With waitForDown true, the loop repeats while any change has b(), has h set or has d
        // unset; with waitForDown false, it repeats while any change fails le3.d. The first change
        // of the last event is returned.
        do {
            event = c0(pass)
        } while (event.a.any { if (waitForDown) it.b() || it.h || !it.d else !le3.d(it) })

        return event.a[0]
    }

    @JvmStatic
    suspend fun jx.waitForPointerUpOrConsume(
        pass: ng5
    ): ug5? {
        var event: mg5
        while (true) {
            // Wait for event
            event = c0(pass)
            // If every change satisfies le3.e, the first change is returned.
            event.a
                .all {
                    le3.e(it)
                }
                .also { if (it) return event.a[0] }

            // The wait ends with null as soon as any change reports b() or passes le3.i with h()
            // and w0().
            for (change in event.a) {
                if (change.b()) {
                    return null
                } else if (le3.i(change, h(), w0())) {
                    return null
                }
            }

            // Await the next event in the final pass
            c0(ng5.Final).a.forEach {
                // A change reporting b() in the extra Final-pass event also ends the wait with
                // null.
                if (it.b()) {
                    return null
                }
            }
        }
    }
}
