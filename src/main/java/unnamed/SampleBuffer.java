/*
 * A mutable holder for a long timestamps array, a float values array and an int size.
 */
package unnamed;

public final class SampleBuffer {
    public long[] timestamps;
    public float[] values;
    public int size;
}
