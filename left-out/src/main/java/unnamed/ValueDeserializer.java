/*
 * A generic single-method contract that turns a qr3 value into a T and may fail with
 * JsonParseException.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public interface ValueDeserializer<T> {

    T deserialize(qr3 json, Type type, nr3 context)
            throws JsonParseException;
}
