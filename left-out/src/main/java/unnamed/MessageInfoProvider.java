package unnamed;

/**
 * Supplies message info for message types.
 */
public interface MessageInfoProvider {
  boolean isSupported(Class<?> messageType);

  MessageLayoutInfo messageInfoFor(Class<?> messageType);
}
