/*
 * Descriptor-building callback for a key-value pair: it adds two elements named key and value,
 * whose descriptors come from the two captured serializers.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class PairDescriptorBuilder implements Function1 {
    public final KSerializer keySerializer;
    public final KSerializer valueSerializer;
    public PairDescriptorBuilder(KSerializer keySerializer, KSerializer valueSerializer) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    @Override
    public final Object invoke(Object obj) {
        DescriptorBuilder buildSerialDescriptor = (DescriptorBuilder) obj;
        // getClass fails with NullPointerException if no builder is passed.
        buildSerialDescriptor.getClass();
        // Elements are added key first, so key takes index 0 and value index 1.
        DescriptorBuilder.addElement(buildSerialDescriptor, "key", this.keySerializer.getDescriptor());
        DescriptorBuilder.addElement(buildSerialDescriptor, "value", this.valueSerializer.getDescriptor());
        return Unit.INSTANCE;
    }
}
