/*
 * Builds an EnumTypeSerializer whose descriptor lists each constant in order. A constant is named
 * by elementNames at the same index, or by its own name when that entry is missing or null. The
 * annotations in classAnnotations at that index are attached to the constant.
 */
package unnamed

fun createEnumDescriptor(
    name: String,
    choices: Array<out Enum<*>>,
    elementNames: Array<String?>,
    classAnnotations: Array<Array<Annotation>?>,
): EnumTypeSerializer<*> {
    val builder = EnumDescriptorBuilder(name, choices.size).apply {
        choices.forEachIndexed { index, element ->
            val elementName = elementNames.getOrNull(index) ?: element.name
            addElement(elementName, false)
            classAnnotations.getOrNull(index)?.forEach { annotation ->
                // Annotations are collected per element, the list is created on first use.
                val annotationLists = elementAnnotations
                var list = annotationLists[currentIndex]
                if (list == null) {
                    list = ArrayList(1)
                    annotationLists[currentIndex] = list
                }
                list.add(annotation)
            }
        }
    }
    val serializer = EnumTypeSerializer(name, choices)
    // The descriptor built here replaces the serializer's own through overriddenDescriptor, so the
    // custom names and annotations take effect.
    serializer.overriddenDescriptor = builder
    return serializer
}
