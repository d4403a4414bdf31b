/*
 * Resolves a serializer for a class. A built-in serializer wins; otherwise interface types get a
 * new InterfaceSerializer, and every other class yields null.
 */
package unnamed;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public final class SerializerLookup implements SingleArgFunction {
  @Override
  public final Object invoke(Object value) {
    KClass kClass = (KClass) value;
    KSerializer serializerOrNull = BuiltinSerializers.serializerOrNull(kClass);
    if (serializerOrNull != null) {
      return serializerOrNull;
    }
    if (KClasses.javaClassOf(kClass).isInterface()) {
      return new InterfaceSerializer<>(kClass);
    }
    return null;
  }
}
