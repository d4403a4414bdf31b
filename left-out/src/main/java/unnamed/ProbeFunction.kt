/*
 * Function object that calls probe on each target it receives; INSTANCE is a shared copy.
 */
package unnamed

class ProbeFunction(arity: Int) : Lambda(arity), Function1<ProbeTarget, Unit> {
    override fun invoke(target: ProbeTarget) {
        target.probe()
    }

    companion object {
        val INSTANCE = ProbeFunction(1)
    }
}
