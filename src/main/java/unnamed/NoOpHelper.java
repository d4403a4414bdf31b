/*
 * Provides a static method that does nothing and returns immediately.
 */
package unnamed;

public final class NoOpHelper {

  public static void noOp() {}
}
