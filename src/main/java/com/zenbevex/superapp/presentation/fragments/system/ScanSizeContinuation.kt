package com.zenbevex.superapp.presentation.fragments.system

import unnamed.Continuation
import unnamed.ContinuationImpl
import unnamed.DebugMetadata

@DebugMetadata(
    c = "com.zenbevex.superapp.presentation.fragments.system.SystemViewModel\$Companion",
    f = "SystemViewModel.kt", l = [306], m = "scanSize"
)
/**
 * Saved state of Companion.scanSize: the iterator and running total survive suspension. The sign
 * bit in label marks a resume.
 */
class ScanSizeContinuation(
    completion: Continuation<*>?
) : ContinuationImpl(completion) {
    var iterator: Iterator<*>? = null
    var total = 0L
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return SystemViewModel.Companion.scanSize(null, this)
    }
}
