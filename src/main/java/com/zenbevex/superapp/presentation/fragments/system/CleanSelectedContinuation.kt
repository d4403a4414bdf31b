package com.zenbevex.superapp.presentation.fragments.system

import android.content.Context

import java.io.File
import java.util.concurrent.CancellationException

import unnamed.BuildersKt
import unnamed.CleanStats
import unnamed.CollectionsKt
import unnamed.ContextAction
import unnamed.Continuation
import unnamed.CoroutineScope
import unnamed.CoroutineSingletons
import unnamed.DebugMetadata
import unnamed.FileAccessChecker
import unnamed.FileCategory
import unnamed.FileSource
import unnamed.Function2
import unnamed.IoDispatcher
import unnamed.ItemEvent
import unnamed.Pair
import unnamed.Preconditions
import unnamed.RemoveFilesTask
import unnamed.ResultKt
import unnamed.ScanProcessor
import unnamed.SelectableItem
import unnamed.SetsKt
import unnamed.SuspendAction
import unnamed.SuspendLambda
import unnamed.SystemFilesRemover
import unnamed.Unit

@DebugMetadata(
    c = "com.zenbevex.superapp.presentation.fragments.system.SystemViewModel\$cleanSelected\$2",
    f = "SystemViewModel.kt", l = [145], m = "invokeSuspend"
)
/**
 * Runs processor.clean for one session. Progress is finished on success and on failure, but only
 * while state.sessionId still matches, so an older run never ends a newer session.
 */
class CleanSelectedContinuation(
    val processor: ScanProcessor,
    val selected: ArrayList<*>,
    val model: SystemViewModel,
    val sessionId: Long,
    val context: Context,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val sessionId = this.sessionId
        val context = this.context
        return CleanSelectedContinuation(
            processor, this.selected, model, sessionId, context,
            completion
        ) as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as CoroutineScope, completion as Continuation<*>) as CleanSelectedContinuation)
            .invokeSuspend(Unit.INSTANCE)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val model = this.model
        val state = model.progress
        val sessionId = this.sessionId
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(value)
                // Any throw, cancellation included, finishes the matching session before it is
                // rethrown.
                val outcome = try {
                    val action = ContextAction(context, 1)
                    val block = CleanSizeContinuation(model, this.sessionId, context, null)
                    label = 1
                    processor.clean(selected, action, SuspendAction(1, null), block, this)
                } catch (e: Throwable) {
                    if (state.sessionId == sessionId) {
                        state.finish()
                    }
                    throw e
                }
                if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome
                }
            }
            1 -> {
                try {
                    ResultKt.throwOnFailure(value)
                } catch (e: Throwable) {
                    if (state.sessionId == sessionId) {
                        state.finish()
                    }
                    throw e
                }
            }
            else -> {
                Preconditions.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (state.sessionId == sessionId) {
            state.finish()
        }
        return Unit.INSTANCE
    }

    @DebugMetadata(
        c = "com.zenbevex.superapp.presentation.fragments.system.SystemViewModel\$cleanSelected\$2\$2",
        f = "SystemViewModel.kt", l = [146, 174], m = "invokeSuspend"
    )
    /**
     * Called once per group with (group, paths). It removes the files, drops handled paths from
     * the group, re-measures what is left and adds to the counters.
     */
    class CleanSizeContinuation(
        val model: SystemViewModel,
        val sessionId: Long,
        val context: Context,
        completion: Continuation<in CleanSizeContinuation>?
    ) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
        var group: SelectableItem? = null
        var results: ArrayList<*>? = null
        var remaining: Set<*>? = null
        var label = 0
        var input: Any? = null

        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            val sessionId = this.sessionId
            val context = this.context
            val continuation = CleanSizeContinuation(
                model, sessionId, context,
                completion as Continuation<in CleanSizeContinuation>
            )
            continuation.input = value
            return continuation as Continuation<Unit>
        }

        override fun invoke(value: Any?, completion: Any?): Any? {
            return (create(value as Pair<*, *>, completion as Continuation<*>) as CleanSizeContinuation)
                .invokeSuspend(Unit.INSTANCE)
        }

        override fun invokeSuspend(value: Any?): Any? {
            val model = this.model
            val groups = model.groups
            val state = model.progress
            val pair = input as Pair<*, *>?
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            var result: Any? = value
            val group: SelectableItem
            val results: ArrayList<*>
            val remaining: Set<*>
            // Label 1 resumes with the removal result. Label 2 resumes with the size of the
            // remaining paths.
            if (label == 2) {
                remaining = this.remaining!!
                results = this.results!!
                group = this.group!!
                ResultKt.throwOnFailure(result)
            } else {
                if (label == 1) {
                    group = this.group!!
                    ResultKt.throwOnFailure(result)
                } else if (label == 0) {
                    ResultKt.throwOnFailure(result)
                    group = pair!!.first as SelectableItem
                    val paths = pair.second as List<String>
                    val task = CleanResultContinuation(null, context, paths)
                    input = null
                    this.group = group
                    label = 1
                    result = BuildersKt.withContext(IoDispatcher.INSTANCE, task, this)
                    if (result === suspended) {
                        return suspended
                    }
                } else {
                    Preconditions.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val outcome = result as SystemFilesRemover.Result
                results = outcome.items
                // A path counts as handled if it produced an item or is listed in handledPaths.
                // Either way it leaves group.paths.
                val handled = HashSet<String>()
                for (item in results) {
                    handled.add((item as ItemEvent).file.path())
                }
                handled.addAll(outcome.handledPaths)
                group.paths.removeAll(handled)
                // This snapshot is compared after the size scan. If group.paths changed meanwhile,
                // the measured size is discarded.
                remaining = CollectionsKt.toSet(group.paths)
                val task = RemainingSizeContinuation(remaining as Set<String>, null)
                input = null
                this.group = group
                this.results = results
                this.remaining = remaining
                label = 2
                result = BuildersKt.withContext(IoDispatcher.INSTANCE, task, this)
                if (result === suspended) {
                    return suspended
                }
            }

            // Bytes still held by the group's remaining paths.
            val size = (result as Number).toLong()
            // the size only applies if the group did not change while it was measured
            if (CollectionsKt.toSet(group.paths) == remaining) {
                group.size = size
            }
            // A stopped or replaced session leaves the selection as it was.
            if (state.sessionId == sessionId && !state.stopped) {
                group.selected = false
            }
            // An emptied group leaves the list. If current() is null, nothing is removed.
            if (group.paths.isEmpty()) {
                (groups.current() as MutableList<Any?>?)?.remove(group)
            }

            // Example: items sized 0, 1200 and 0 add 4000 + 1200 + 4000 = 9200 bytes.
            var totalBytes = 0L
            for (item in results) {
                var bytes = (item as ItemEvent).size
                // items without a known size count as 4000 bytes
                if (bytes == 0L) bytes = 4000L
                totalBytes += bytes
            }
            // Per-session counters only grow for the current session. CleanStats.totalCleaned
            // always grows.
            if (state.sessionId == sessionId) {
                model.cleanedCount += results.size.toLong()
                model.cleanedBytes += totalBytes
            }
            CleanStats.totalCleaned += totalBytes
            model.updateTotals()

            // The current list is mutated in place, then published again.
            groups.update(groups.current())
            if (state.sessionId == sessionId) state.notifyChanged()
            return Unit.INSTANCE
        }
    }

    @DebugMetadata(
        c = "com.zenbevex.superapp.presentation.fragments.system.SystemViewModel\$cleanSelected\$2\$2\$remainingSize\$1",
        f = "SystemViewModel.kt", l = [174], m = "invokeSuspend"
    )
    /**
     * Sums the size of the given paths with scanSize. The value is returned unchanged on resume.
     */
    class RemainingSizeContinuation(
        val remaining: Set<String>,
        completion: Continuation<in RemainingSizeContinuation>?
    ) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
        var label = 0

        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            return RemainingSizeContinuation(
                remaining,
                completion as Continuation<in RemainingSizeContinuation>
            ) as Continuation<Unit>
        }

        override fun invoke(value: Any?, completion: Any?): Any? {
            return (create(value as CoroutineScope, completion as Continuation<*>) as RemainingSizeContinuation)
                .invokeSuspend(Unit.INSTANCE)
        }

        override fun invokeSuspend(value: Any?): Any? {
            if (label != 0) {
                if (label == 1) {
                    ResultKt.throwOnFailure(value)
                    return value
                }
                Preconditions.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultKt.throwOnFailure(value)
            label = 1
            val size = SystemViewModel.Companion.scanSize(remaining as Collection<String>, this)
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (size === suspended) {
                return suspended
            }
            return size
        }
    }

    @DebugMetadata(
        c = "com.zenbevex.superapp.presentation.fragments.system.SystemViewModel\$cleanSelected\$2\$2\$result\$1",
        f = "SystemViewModel.kt", l = [160, 166], m = "invokeSuspend"
    )
    /**
     * Goes through each path and checks its access. Ordinal 0 files are measured and become items.
     * Ordinal 1 paths go into the set, and ordinal 2 paths are ignored. The items are then removed
     * on the IO dispatcher.
     */
    class CleanResultContinuation(
        completion: Continuation<*>?,
        val ctx: Context,
        val paths: List<String>
    ) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
        var found: HashSet<String>? = null
        var activeContext: Context? = null
        var items: MutableCollection<Any?>? = null
        var iterator: Iterator<*>? = null
        var file: FileSource.Path? = null
        var fileName: String? = null
        var removed = 0
        var skipped = 0
        var counter = 0
        var label = 0

        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            val paths = this.paths
            return CleanResultContinuation(completion, ctx, paths) as Continuation<Unit>
        }

        override fun invoke(value: Any?, completion: Any?): Any? {
            return (create(value as CoroutineScope, completion as Continuation<*>) as CleanResultContinuation)
                .invokeSuspend(Unit.INSTANCE)
        }

        override fun invokeSuspend(value: Any?): Any? {
            val context = ctx
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            var result: Any? = value
            val missing: HashSet<String>
            if (label == 2) {
                missing = this.found!!
                ResultKt.throwOnFailure(result)
            } else {
                val set: HashSet<String>
                val activeContext: Context
                val collected: MutableCollection<Any?>
                val iterator: Iterator<*>
                var source: FileSource.Path? = null
                var name: String? = null
                val removed: Int
                val skipped: Int
                val counter: Int
                // true while a measured file size waits to become an item
                var sizeReady: Boolean
                if (label == 1) {
                    counter = this.counter
                    skipped = this.skipped
                    removed = this.removed
                    name = this.fileName
                    source = this.file
                    iterator = this.iterator!!
                    collected = this.items!!
                    activeContext = this.activeContext!!
                    set = this.found!!
                    // If fileSize failed, that file is skipped without ending the loop. Only
                    // cancellation propagates.
                    sizeReady = try {
                        ResultKt.throwOnFailure(result)
                        true
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        false
                    }
                } else if (label == 0) {
                    ResultKt.throwOnFailure(result)
                    set = HashSet()
                    collected = ArrayList()
                    iterator = paths.iterator()
                    counter = 0
                    activeContext = context
                    skipped = 0
                    removed = 0
                    sizeReady = false
                } else {
                    Preconditions.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }

                while (true) {
                    var item: ItemEvent? = null
                    // A measured size becomes an item on the pass after fileSize. If building it
                    // fails, the file is dropped.
                    if (sizeReady) {
                        sizeReady = false
                        try {
                            val length = (result as Number).toLong()
                            val now = System.currentTimeMillis()
                            item = ItemEvent(name, source, length, now, FileCategory.SYSTEM)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // the file is skipped
                        }
                    } else if (iterator.hasNext()) {
                        val path = iterator.next() as String
                        try {
                            val fileSource = FileSource.Path(path)
                            // Any exception from the checker or the size call skips this path.
                            // CancellationException is rethrown so cancelling still stops the
                            // loop.
                            when (FileAccessChecker.check(fileSource, activeContext).ordinal) {
                                0 -> {
                                    val target = File(path)
                                    name = target.name
                                    this.found = set
                                    this.activeContext = activeContext
                                    this.items = collected
                                    this.iterator = iterator
                                    this.file = fileSource
                                    this.fileName = name
                                    this.removed = removed
                                    this.skipped = skipped
                                    this.counter = counter
                                    // All loop locals are saved because fileSize may suspend.
                                    // Label 1 restores them, and sizeReady turns the result into
                                    // an item.
                                    this.label = 1
                                    result = SystemViewModel.Companion.fileSize(target, this)
                                    if (result === suspended) {
                                        return suspended
                                    }
                                    // Without a suspension the size is used at once on the next
                                    // pass.
                                    source = fileSource
                                    sizeReady = true
                                    continue
                                }
                                1 -> set.add(path)
                                2 -> {}
                                else -> throw NoWhenBranchMatchedException()
                            }
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // the file is skipped
                        }
                    } else {
                        // Fields no longer needed are cleared before the last suspension. Only the
                        // set is kept, for label 2.
                        this.found = set
                        this.activeContext = null
                        this.items = null
                        this.iterator = null
                        this.file = null
                        this.fileName = null
                        this.label = 2
                        result = BuildersKt.withContext(
                            IoDispatcher.INSTANCE,
                            RemoveFilesTask(null, context, collected as List<*>),
                            this
                        )
                        if (result === suspended) {
                            return suspended
                        }
                        break
                    }
                    if (item != null) {
                        collected.add(item)
                    }
                }
                missing = set
            }
            val outcome = result as SystemFilesRemover.Result
            // The remover's items are kept. The gathered ordinal 1 paths join handledPaths, so
            // they also drop out of the group.
            return SystemFilesRemover.Result(outcome.items, SetsKt.plus(outcome.handledPaths, missing))
        }
    }
}
