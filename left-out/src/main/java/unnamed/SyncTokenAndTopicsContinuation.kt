/*
 * A continuation for FcmImpl.syncTokenAndTopics: each resume stores the result, sets the sign bit
 * of label and calls that method again with itself.
 */
package unnamed

class SyncTokenAndTopicsContinuation(
    val owner: FcmImpl,
    completion: a61?
) : a61(completion) {

    var syncState: SyncState? = null
    var spilledInt: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.syncTokenAndTopics(this)
    }
}
