/*
 * JSON adapter that maps enum constants to and from strings, built by reflection over the enum's
 * constant fields. The factory creates one for each enum type it is asked about. The constructor
 * fills three maps once; after that, read and write only look values up. AlternateName on a
 * constant replaces its written name and adds aliases that read accepts.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

public final class EnumNameAdapter<T extends Enum<T>> extends JsonValueAdapter {
    public static final JsonAdapterFactory FACTORY = new JsonAdapterFactory() {
        @Override
        public final <T> JsonValueAdapter<T> create(Dispatcher dispatcher, TypeToken<T> typeToken) {
            Class<Enum> rawType = Enum.class;
            Class<? super T> clazz = typeToken.a;
            // Enum itself is excluded because it declares no constants to map.
            if (rawType.isAssignableFrom(clazz) && clazz != Enum.class) {
                Class enumType = clazz;
                // constants with a body are anonymous subclasses of the enum
                if (!clazz.isEnum()) {
                    enumType = clazz.getSuperclass();
                }

                return new EnumNameAdapter(enumType);
            } else {
                // Any type that is not an enum subclass gets null instead of an adapter.
                return null;
            }
        }
    };
    /**
     * Read-side map from each written name and each alias to its constant.
     */
    public final HashMap keyToEnum;
    /**
     * Read-side fallback from each constant's toString text to the constant.
     */
    public final HashMap nameToEnum;
    /**
     * Write-side map from each constant to its written name.
     */
    public final HashMap enumToName;

    public EnumNameAdapter(Class enumClass) {
        try {
            Field[] declaredFields = enumClass.getDeclaredFields();
            int length = declaredFields.length;
            int size = 0;
            // Enum-constant fields are packed to the front of declaredFields in place, so size
            // counts them and the copy below keeps only those.
            for (int i = 0; i < length; i++) {
                Field field = declaredFields[i];
                if (field.isEnumConstant()) {
                    declaredFields[size++] = field;
                }
            }
            Field[] fieldArr = Arrays.copyOf(declaredFields, size);
            // Sized so the maps hold every constant without resizing at the default 0.75 load
            // factor; 6 constants give ceil(6 / 0.75) = 8.
            int initialCapacity = (int) Math.ceil(size / 0.75F);
            this.keyToEnum = new HashMap(initialCapacity);
            this.nameToEnum = new HashMap(initialCapacity);
            this.enumToName = new HashMap(initialCapacity);
            // Access is forced so constants of a non-public enum can still be read.
            AccessibleObject.setAccessible(fieldArr, true);
            for (Field enumField : fieldArr) {
                // Enum constants are static fields, so get is called with null.
                Enum constant = (Enum) enumField.get(null);
                String name = constant.name();
                String simpleName = constant.toString();
                AlternateName jsonName = enumField.getAnnotation(AlternateName.class);
                if (jsonName != null) {
                    // Example: RED annotated with value "red" and alternate {"r"} puts "r" and
                    // "red" into keyToEnum and "RED" into nameToEnum, and RED is written as "red".
                    name = jsonName.value();
                    String[] aliases = jsonName.alternate();
                    int length2 = aliases.length;
                    for (int k = 0; k < length2; k++) {
                        this.keyToEnum.put(aliases[k], constant);
                    }
                }
                // The written name is put after the aliases, so it wins if an alias repeats it.
                this.keyToEnum.put(name, constant);
                this.nameToEnum.put(simpleName, constant);
                this.enumToName.put(constant, name);
            }
        } catch (IllegalAccessException e) {
            ReflectionErrors.rethrow(e);
            // throw null ends the constructor abruptly on this path.
            throw null;
        }
    }

    @Override
    public final Object read(JsonTokenReader reader) throws IOException {
        // A JSON null is consumed and returned as null.
        if (reader.peek() == JsonTokenKind.NULL) {
            reader.nextNull();
            return null;
        }
        String key = reader.nextString();
        Enum enumT = (Enum) this.keyToEnum.get(key);
        // Keys are tried before toString text: in the RED example, "RED" misses keyToEnum and is
        // found in nameToEnum. An unknown string returns null instead of throwing.
        return enumT == null ? (Enum) this.nameToEnum.get(key) : enumT;
    }

    @Override
    public final void write(JsonTokenWriter writer, Object value) throws IOException {
        Enum constant = (Enum) value;
        // A null constant is written as a JSON null value.
        writer.value(constant == null ? null : (String) this.enumToName.get(constant));
    }
}
