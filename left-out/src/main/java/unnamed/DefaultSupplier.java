/*
 * Supplies a new holder that wraps the shared CreativeDto serializer on each call.
 */
package unnamed;

public final class DefaultSupplier implements ValueSupplier {
    @Override
    public final Object invoke() {
        return new SerializerHolder<>(CreativeDto.serializer.instance);
    }
}
