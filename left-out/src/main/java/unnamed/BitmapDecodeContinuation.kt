package unnamed

class BitmapDecodeContinuation(
    val decoder: ob0,
    completion: a61?,
) : a61(completion) {

    var source: Any? = null
    var options: pa6? = null
    var result: Any? = null
    var resultLabel: Int = 0

    /**
     * Stores the resumed value, then re-enters decoder.a with this same continuation.
     */
    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // The sign bit tells decode() that it is being resumed
        this.resultLabel = resultLabel or Int.MIN_VALUE
        return decoder.a(this)
    }
}
