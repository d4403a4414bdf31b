/*
 * A stateless shared instance that reads a float through JsonValues.readFloat, passing the scale
 * through unchanged.
 */
package unnamed;

import java.io.IOException;

public final class FloatValueParser implements ValueParser {
  public static final FloatValueParser INSTANCE = new FloatValueParser();

  @Override
  public final Object parse(JsonValueReader reader, float scale) throws IOException {
    return JsonValues.readFloat(reader, scale);
  }
}
