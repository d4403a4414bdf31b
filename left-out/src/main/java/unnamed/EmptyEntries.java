/*
 * Holds one shared FieldSpec.Entry built from four empty strings.
 */
package unnamed;

public final class EmptyEntries {
    public static final FieldSpec.Entry EMPTY_ENTRY = FieldSpec.Entry.of("", "", "", "");
}
