/*
 * Declares a lookup that returns a serializer for a class, or null.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

interface SerializerProvider<T> {
    fun serializerFor(kClass: KClass<Any>): KSerializer<T>?
}
