/*
 * Builds an array of contextual serial descriptors, one per tag, each named from the base name
 * plus the owner's tag at the same index, with no child descriptors; each invoke returns a new
 * array.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DescriptorArrayProvider implements Function0 {
    public final String $baseName;
    public final int $gen;
    public final SerializerInfo this$0;

    @Override
    public final Object invoke() {
        SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[this.$gen];
        // Example: baseName "Pay", tags {"x", "y"} and gen 2 give descriptors named "Pay.x" and
        // "Pay.y"; tags must hold at least gen entries or the index throws.
        for (int i = 0; i < this.$gen; i++) {
            serialDescriptorArr[i] = SerializationDescriptors.buildDescriptor(this.$baseName + '.' + this.this$0.tags[i], SerialKinds.CONTEXTUAL.INSTANCE, new SerialDescriptor[0]);
        }
        return serialDescriptorArr;
    }

    public DescriptorArrayProvider(int gen, String str, SerializerInfo serializerInfo) {
        this.$gen = gen;
        this.$baseName = str;
        this.this$0 = serializerInfo;
    }
}
