/*
 * Mutable pair of float dimensions. The no-argument constructor gives 1 by 1, and toString prints
 * width then height, such as "2.0x3.0".
 */
package unnamed;

public final class FloatSize {

  public float height;
  public float width;

  public FloatSize() {
    this(1f, 1f);
  }

  public FloatSize(float width, float height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public final String toString() {
    return "" + this.width + "x" + this.height;
  }
}
