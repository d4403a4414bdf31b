/*
 * A single-method interface for five-argument functions; because it is a fun interface, a lambda
 * can implement it.
 */
package unnamed

fun interface Function5Evaluator<P1, P2, P3, P4, P5, R> : Function<R> {
    fun evaluate(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
