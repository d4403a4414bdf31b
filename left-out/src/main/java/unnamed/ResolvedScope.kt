/*
 * Presents a byte array as a FragmentArgs while reusing the job, supervisor, dispatchers, scope
 * and coroutine context of another FragmentArgs.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ResolvedScope(
    override val source: ResolvedSource,
    @JvmField val bytes: ByteArray,
    origin: FragmentArgs
) : FragmentArgs() {
    /**
     * Read from origin once at construction, so later changes in origin's values are not seen
     * here.
     */
    @JvmField val job: JobHandle = origin.job2
    @JvmField val supervisor: SupervisorHandle = origin.supervisor2
    @JvmField val ioDispatcher: DispatcherHandle = origin.ioDispatcher2
    @JvmField val defaultDispatcher: DispatcherHandle = origin.defaultDispatcher2
    @JvmField val scope: ScopeHandle = origin.scope2
    override val coroutineContext: CoroutineContext = origin.coroutineContext

    /**
     * Builds a new ByteContent from bytes on every read instead of caching one.
     */
    override val bytes2: ByteContent
        get() = ByteContentFactory.fromBytes(bytes)

    override val ioDispatcher2: DispatcherHandle
        get() = ioDispatcher

    override val defaultDispatcher2: DispatcherHandle
        get() = defaultDispatcher

    override val scope2: ScopeHandle
        get() = scope

    override val job2: JobHandle
        get() = job

    override val supervisor2: SupervisorHandle
        get() = supervisor
}
