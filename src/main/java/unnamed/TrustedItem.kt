/*
 * Keeps the trusted list as one JSON string in private shared preferences. save serializes the
 * whole list with Gson through DatasetMutex and replaces the stored string, and load parses that
 * string back into TrustedItem objects. Because each save overwrites the earlier list, adding or
 * removing one entry means loading, changing and saving the full list.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Reads and writes JSON with Gson; the junk screen keeps the trusted list through it. */
class DatasetMutex {
    private val gson = Gson()

    fun <T> parse(json: String, type: TypeToken<T>): T = gson.fromJson(json, type.type)

    fun serialize(value: Any): String = gson.toJson(value)
}

/**
 * One entry of the trusted ("protected") list, kept as JSON under TRUSTED_LIST in
 * INTERNAL_PREFERENCES; scans leave trusted entries out. [type] is TRUSTED_FILE, TRUSTED_APP...
 */
class TrustedItem(@JvmField val name: String, @JvmField val path: String, @JvmField val type: String) {
    companion object {
        /** The stored list; an unreadable or missing list is empty. */
        @JvmStatic
        fun load(context: Context, json: DatasetMutex = DatasetMutex()): List<TrustedItem> = try {
            val stored = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                .getString(AppPreferenceKey.TRUSTED_LIST.key, "") ?: ""
            // The empty default, used when the key is absent, returns an empty list without
            // calling Gson; the anonymous TypeToken subclass keeps the List<TrustedItem> element
            // type so Gson can parse into it.
            if (stored.isEmpty()) emptyList() else json.parse(stored, object : TypeToken<List<TrustedItem>>() {})
        } catch (e: Exception) {
            emptyList()
        }

        @JvmStatic
        fun save(context: Context, items: List<TrustedItem>, json: DatasetMutex = DatasetMutex()) {
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so a later load in the same process already sees the new list.
            context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putString(AppPreferenceKey.TRUSTED_LIST.key, json.serialize(items)).apply()
        }
    }
}
