/*
 * Collects key-element pairs in insertion order and wraps them in a JsonObject; putting a repeated
 * key replaces the earlier element.
 */
package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class JsonObjectBuilder {
    val entries: LinkedHashMap<String, JsonElement> = LinkedHashMap()

    fun put(string: String, element: JsonElement): JsonElement? = entries.put(string, element)
    fun build() = JsonObject(entries)
}
