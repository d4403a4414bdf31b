/*
 * Builds sessions that all share one store and config, while each gets its own new SessionState
 * and a fixed false flag.
 */
package unnamed

class SessionFactory(
    private val store: SessionStore,
    private val config: SessionConfig,
) {
    /**
     * Creates a new [Session] backed by a fresh [SessionState].
     */
    fun createSession(): Session {
        val sessionState =
            SessionState()

        return Session(
            config,
            false,
            store,
            sessionState,
        )
    }
}
