package unnamed

import com.zenbevex.superapp.presentation.activity.MainActivity
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the fragment both strongly and weakly; only the weak reference is checked before the
 * activity is reached.
 */
class FinishActionCoroutine(
    val fragmentRef: WeakReference<FunctionPreparationFragment>,
    val fragment: FunctionPreparationFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<*>?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FinishActionCoroutine(fragmentRef, fragment, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(receiver: CoroutineScope, continuation: Continuation<*>?): Any? {
        return (create(receiver, continuation!!) as FinishActionCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any? {
        ResultKt.throwOnFailure(result)
        // If the fragment is gone or has no activity, nothing runs; otherwise finishing waits for
        // the activity's callback.
        fragmentRef.get()?.mainActivity?.let { mainActivity ->
            MainActivity.runWithCallback(mainActivity, FinishActionListener(fragment, fragmentRef))
        }
        return Unit
    }
}
