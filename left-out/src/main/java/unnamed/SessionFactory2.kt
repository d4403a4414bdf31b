/*
 * Builds a Session, wrapping the id, style, loader and context in a SessionConfig whose two list
 * slots share one empty list.
 */
package unnamed

object SessionFactory2 {
    @JvmStatic
    fun create(
        subscriptionId: String,
        viewModel: ProgressStyle,
        managers: Long,
        ctx: SessionContext,
        inflater: Border.Loader,
        state: Int,
    ): Session {
        val clientId = emptyList<Nothing>()
        return Session(SessionConfig(subscriptionId, viewModel, clientId, clientId, inflater, ctx), state, false, managers)
    }
}
