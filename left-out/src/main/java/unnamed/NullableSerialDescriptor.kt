/*
 * Describes the nullable form of another SerialDescriptor: every element lookup, the kind,
 * annotations, element count and inline flag come from the wrapped descriptor, while isNullable is
 * always true and the serial name gains a trailing question mark.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

public class NullableSerialDescriptor(public val descriptor: SerialDescriptor) : SerialDescriptor, aj0 {
    /**
     * A wrapped name "Point" becomes "Point?", so the nullable and non-nullable forms carry
     * different names.
     */
    public override val serialName: String = descriptor.serialName + "?"
    /**
     * Computed once from the wrapped descriptor at construction and returned by a().
     */
    public val elementNames: Set<String> = vf5.a(descriptor)
    public override fun a(): Set<String> = elementNames
    public override fun getElementIndex(name: String): Int = descriptor.getElementIndex(name)
    public override fun getElementAnnotations(index: Int): List<Annotation> = descriptor.getElementAnnotations(index)
    public override fun getElementDescriptor(index: Int): SerialDescriptor = descriptor.getElementDescriptor(index)
    public override fun isElementOptional(index: Int): Boolean = descriptor.isElementOptional(index)
    public override val annotations: List<Annotation> get() = descriptor.annotations
    public override val kind: SerialKind get() = descriptor.kind
    public override val elementsCount: Int get() = descriptor.elementsCount
    public override val isNullable: Boolean get() = true
    public override fun getElementName(index: Int): String = descriptor.getElementName(index)
    public override val isInline: Boolean get() = descriptor.isInline
    public override fun equals(other: Any?): Boolean = other is NullableSerialDescriptor && descriptor == other.descriptor
    /**
     * The hash uses only the wrapped descriptor, matching equals.
     */
    public override fun hashCode(): Int = descriptor.hashCode() * 31
    public override fun toString(): String = "$descriptor?"
}
