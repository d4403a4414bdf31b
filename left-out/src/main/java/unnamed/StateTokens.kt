/*
 * Named marker tokens held in the companion, plus NullFunction3, a three-argument function that
 * ignores its arguments and returns null.
 */
package unnamed

class StateTokens {
    companion object {
        val regState = Token("STATE_REG")
        val completedState = Token("STATE_COMPLETED")
        val cancelledState = Token("STATE_CANCELLED")
        val noResult = Token("NO_RESULT")
        val paramClause0 = Token("PARAM_CLAUSE_0")
    }

    object NullFunction3 : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            return null
        }
    }
}
