package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Loads the Flac extractor.
 */
public final class FlacExtractorLoader implements ExtractorFactory.ExtensionLoader.ConstructorSupplier, yads.ob5 {

  /**
   * Returns the extractor constructor.
   *
   * @return The extractor constructor, or {@code null} if the library is not available.
   * @throws ClassNotFoundException If the class isn't found.
   * @throws NoSuchMethodException  If the method isn't found.
   * @throws IllegalAccessException If {@code isAvailable} cannot be accessed.
   * @throws InvocationTargetException If {@code isAvailable} throws an exception.
   */
  @Override
  public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException,
      NoSuchMethodException, InvocationTargetException {
    // Both classes are looked up by name. A missing FLAC module therefore surfaces as
    // ClassNotFoundException from this method.
    Class flacLibrary = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
    // isAvailable is invoked as a static method with a null receiver. A null or non-Boolean result
    // counts as unavailable and returns null.
    if (Boolean.TRUE.equals(flacLibrary.getMethod("isAvailable", new Class[0]).invoke(null))) {
      // Returns the constructor that takes a single int parameter.
      return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
    } else {
      return null;
    }
  }

  @Override
  public boolean a_5(Object value) {
    return yads.kq0.a((Long) value);
  }

  /**
   * Always throws. The message is the prefix followed directly by the value.
   */
  public static void throwIllegalState(Object value, String prefix) {
    String message = new StringBuilder(prefix).append(value).toString();
    throw new IllegalStateException(message);
  }

  /**
   * Always throws. The parts are appended with no separators.
   */
  public static void throwIllegalArgument(String prefix, Object first, Object second, Object third) {
    String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
    throw new IllegalArgumentException(message);
  }
}
