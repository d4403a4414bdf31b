/*
 * Passes a media group and an index array straight to BaseGroupSelection and adds nothing else.
 */
package unnamed;

public final class IntArrayHolder extends BaseGroupSelection {
    public IntArrayHolder(MediaGroup group, int[] indices) {
        super(group, indices);
    }
}
