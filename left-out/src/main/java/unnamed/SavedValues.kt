package unnamed

class SavedValues(map: Map<String, Any?>) {
    @JvmField
    val values = LinkedHashMap(map)
    @JvmField
    val defaults = LinkedHashMap<String, Any?>()
    @JvmField
    val stateByKey = LinkedHashMap<String, Any?>()
    @JvmField
    val listeners = LinkedHashMap<String, Any?>()
    @JvmField
    val saver = SavedValuesProvider(this)

    /**
     * The raw value is stored even when no holder exists for the key. Any holder registered under
     * the key must accept T, because the cast is unchecked.
     */
    fun <T> putValue(key: String, value: T?) {
        values[key] = value

        @Suppress("UNCHECKED_CAST")
        // If state exists for this key, update it.
        (stateByKey[key] as ValueHolder<T?>?)?.value = value

        // If a listener exists for this key, notify it of changes.
        @Suppress("UNCHECKED_CAST")
        (listeners[key] as ValueHolder<T?>?)?.value = value
    }
}
