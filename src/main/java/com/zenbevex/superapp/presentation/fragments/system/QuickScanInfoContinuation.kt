package com.zenbevex.superapp.presentation.fragments.system

import java.io.File

import unnamed.Continuation
import unnamed.CoroutineScope
import unnamed.CoroutineScopeKt
import unnamed.CoroutineSingletons
import unnamed.DebugMetadata
import unnamed.FolderScan
import unnamed.Function2
import unnamed.IntRef
import unnamed.LongRef
import unnamed.Pair
import unnamed.Preconditions
import unnamed.ResultKt
import unnamed.ScanPath
import unnamed.SuspendLambda
import unnamed.Unit

@DebugMetadata(
    c = "com.zenbevex.superapp.presentation.fragments.system.SystemViewModel\$Companion\$getQuickScanInfo\$2",
    f = "SystemViewModel.kt", l = [314, 319], m = "invokeSuspend"
)
/**
 * Scans the system files path, then returns a pair: the number of entries over all sets in the
 * map, and their summed size.
 */
class QuickScanInfoContinuation(arity: Int, completion: Continuation<*>?) :
    SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {
    var count: IntRef? = null
    var totalBytesRef: LongRef? = null
    var iterator: Iterator<*>? = null
    var totalBytes: LongRef? = null
    var index = 0
    var bytesBefore = 0L
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return QuickScanInfoContinuation(2, completion) as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as CoroutineScope, completion as Continuation<*>) as QuickScanInfoContinuation).invokeSuspend(
            Unit.INSTANCE
        )
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val count: IntRef
        val totalBytesRef: LongRef
        val iterator: Iterator<*>
        var index: Int
        // Label 2 means scanSize suspended. Its result is added to the byte total saved before the
        // call, and the loop moves on to the next set.
        if (label == 2) {
            val bytesBefore = this.bytesBefore
            index = this.index
            val totalBytes = this.totalBytes!!
            iterator = this.iterator!!
            totalBytesRef = this.totalBytesRef!!
            count = this.count!!
            ResultKt.throwOnFailure(value)
            totalBytes.element = (value as Number).toLong() + bytesBefore
        } else {
            var map: Any? = value
            if (label == 0) {
                ResultKt.throwOnFailure(value)
                val folder = File(ScanPath.SYSTEM_FILES_PATH.path)
                // Label 1 is set before the scan, so a suspended scan resumes in the branch that
                // reads the map from value.
                label = 1
                map = CoroutineScopeKt.coroutineScope(FolderScan(folder, null, null), this)
                if (map === suspended) {
                    return suspended
                }
            } else if (label == 1) {
                ResultKt.throwOnFailure(value)
            } else {
                Preconditions.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            count = IntRef()
            totalBytesRef = LongRef()
            iterator = (map as Map<*, *>).values.iterator()
            index = 0
        }

        while (true) {
            if (!iterator.hasNext()) {
                // An empty map gives (0, 0).
                return Pair(count.element, totalBytesRef.element)
            }
            val set = iterator.next() as Set<*>
            // Set sizes are summed, so a path found in two sets counts twice.
            count.element += set.size
            val bytesBefore = totalBytesRef.element
            this.count = count
            this.totalBytesRef = totalBytesRef
            this.iterator = iterator
            // This is the same ref as totalBytesRef. The resume branch writes the new total
            // through it.
            this.totalBytes = totalBytesRef
            this.index = index
            // Every loop local is stored before scanSize because a suspension returns from here.
            // On resume the frame is rebuilt from these fields.
            this.bytesBefore = bytesBefore
            label = 2
            val size = SystemViewModel.Companion.scanSize(set as Collection<*>, this)
            if (size === suspended) {
                return suspended
            }
            totalBytesRef.element = (size as Number).toLong() + bytesBefore
        }
    }
}
