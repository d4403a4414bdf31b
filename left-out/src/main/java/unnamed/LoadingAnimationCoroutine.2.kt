/*
 * Registers a BindingUpdateCallback on the fragment's main activity from inside a coroutine.
 * invoke builds a fresh copy through create with the same fragment and mode, then runs
 * invokeSuspend once; it never suspends and always returns Unit.
 */
package unnamed

@DebugMetadata(
        f = "DuplicatePhotosFragment.kt",
        l = [],
        m = "invokeSuspend",
        c = "com.zenbevex.superapp.presentation.fragments.duplicates.photos.DuplicatePhotosFragment\$showLoadingAnimation\$1\$9\$2\$1"
)
class LoadingAnimationCoroutine(
    val fragment1: DuplicatePhotosFragment,
    val mode: Int,
    completion: Continuation3<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation3<Unit>, Any?> {

    override fun create(`value`: Any?, completion: Continuation3<*>): Continuation3<Unit> {
        return LoadingAnimationCoroutine(fragment1, mode, completion as Continuation3<Any?>) as Continuation3<Unit>
    }

    override fun invoke(`value`: CoroutineScope, completion: Continuation3<Unit>): Any? {
        return (this.create(`value`, completion) as LoadingAnimationCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        ResultKt.throwOnFailure(`$result`)

        // With a null mainActivity nothing is registered, yet the coroutine still completes
        // normally.
        val activity = fragment1.mainActivity
        activity?.let {
            it.addCompletionCallback(BindingUpdateCallback(mode, fragment1))
        }
        return Unit
    }
}
