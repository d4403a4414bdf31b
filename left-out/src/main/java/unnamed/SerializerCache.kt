/*
 * Keeps a thread-safe map from lists of type keys to cached serializer results.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.KSerializer

class SerializerCache<T> {
    val cache = ConcurrentHashMap<List<TypeKey>, CachedResult<KSerializer<T>>>()
}
