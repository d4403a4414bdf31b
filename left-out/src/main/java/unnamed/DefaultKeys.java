/*
 * Keeps two reusable TokenReader option sets, built from one and two arguments.
 */
package unnamed;

public final class DefaultKeys {
    public static final TokenReader.Options emptyKey
            = TokenReader.Options.of("");

    public static final TokenReader.Options emptyPairKey
            = TokenReader.Options.of("", "");
}
