/*
 * Builds a toString of the class's simple name and, when strength is set, one keyStrength entry
 * with the level's lowercased toString. A null strength leaves the output with no fields.
 */
package unnamed;

public final class KeyStrengthInfo {
    public KeyOptions.Strength.Level strength;

    @Override
    public final String toString() {
        String desc2;
        ObjectsHelper.ToStringBuilder separator = new ObjectsHelper.ToStringBuilder(KeyStrengthInfo.class.getSimpleName());

        KeyOptions.Strength.Level field = this.strength;
        if (field != null) {
            String serialized = field.toString();
            desc2 = StringCase.toLowerCase(serialized);

            // Appends a holder to the builder's linked list by hand: tail.next, then tail, so
            // entries print in the order they were added.
            ObjectsHelper.ToStringBuilder.ValueHolder node = new ObjectsHelper.ToStringBuilder.ValueHolder();
            separator.tail.next = node;
            separator.tail = node;
            node.value = desc2;
            node.name = "keyStrength";
        }

        return separator.toString();
    }
}
