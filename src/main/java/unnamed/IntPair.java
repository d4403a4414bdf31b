/*
 * Holds two mutable ints with no behaviour. Both start at 0.
 */
package unnamed;

public final class IntPair {
    public int first;
    public int second;
}
