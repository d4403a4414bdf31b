/*
 * Holds one ParsableBytes scratch buffer created with size 10 for each holder.
 */
package unnamed;

public final class ScratchHolder {
    public final ParsableBytes scratch = new ParsableBytes(10);
}
