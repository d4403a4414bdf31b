/*
 * Holds the suspended state of ScreenShotsViewModel.addImageModel, keeping three saved locals, the
 * resume result and label, and re-enters that function with itself when resumed.
 */
package unnamed

// Continuation of the suspending ScreenShotsViewModel.Companion.addImageModel.
class AddImageModelContinuation(completion: y51<Any?>?) : a61(completion) {
    @JvmField
    var `L$0`: vh3? = null
    @JvmField
    var `L$1`: f13? = null
    @JvmField
    var `L$2`: zv4? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return ScreenShotsViewModel.addImageModel(null, null, null, this)
    }
}
