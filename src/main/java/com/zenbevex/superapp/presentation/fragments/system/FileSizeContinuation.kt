package com.zenbevex.superapp.presentation.fragments.system

import java.io.File

import unnamed.ContinuationImpl
import unnamed.DebugMetadata
import unnamed.LongRef

@DebugMetadata(
    c = "com.zenbevex.superapp.presentation.fragments.system.SystemViewModel\$Companion",
    f = "SystemViewModel.kt", l = [296], m = "fileSize"
)
/**
 * Saved locals of Companion.fileSize, so a suspended call can resume where it stopped.
 */
class FileSizeContinuation(
    val companion: SystemViewModel.Companion,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var total: LongRef? = null
    var files: Array<File>? = null
    var subtotal: LongRef? = null
    var fileIndex = 0
    var fileCount = 0
    var depth = 0
    var fileLength = 0L
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // The sign bit tells fileSize this is a resume of an existing frame, not a fresh call.
        label = label or Int.MIN_VALUE
        return companion.fileSize(null, this)
    }
}
