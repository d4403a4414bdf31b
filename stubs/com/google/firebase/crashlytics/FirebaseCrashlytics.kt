// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), not served by the registry: keeps the crash context (keys, log, recorded exceptions) in memory, uploads nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    /**
     * Readable state the real FirebaseCrashlytics does not expose.
     */
    val customKeys = LinkedHashMap<String, String>()
    val logs = ArrayList<String>()
    val recordedExceptions = ArrayList<Throwable>()

    fun setCustomKey(key: String, value: String) = synchronized(this) { customKeys[key] = value }
    fun setCustomKey(key: String, value: Boolean) = setCustomKey(key, value.toString())

    fun log(message: String) = synchronized(this) { logs += message }

    fun recordException(throwable: Throwable) = synchronized(this) { recordedExceptions += throwable }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
