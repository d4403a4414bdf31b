package unnamed

object UnattributedSources {

    /**
     * A set of source names that indicate unattributed or organic traffic.
     */
    @JvmField
    val unattributedSourceNames: Set<String> = setOf(
        "organic",
        "unknown",
        "unattributed"
    )
}
