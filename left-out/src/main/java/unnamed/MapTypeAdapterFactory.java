/*
 * Builds JSON adapters for Map types. create returns null for anything that is not a Map. For a
 * Map it works out the key and value types, gets an adapter for each from the dispatcher, wraps
 * both in RuntimeTypeAdapter, and pairs them with a factory for new map instances. MapAdapter
 * reads either a JSON object of names and values or an array of two-element arrays, and rejects
 * duplicate keys in both forms. It writes every map as a JSON object whose names are the keys'
 * string forms.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public final class MapTypeAdapterFactory implements AdapterFactory {
    public final ConstructorFactory constructorConstructor;

    public MapTypeAdapterFactory(ConstructorFactory constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public final <T> ValueAdapter<T> create(Dispatcher dispatcher, TypeToken<T> typeToken) {

        Type typeOfT = typeToken.b;
        Class<Map> mapClass = Map.class;
        Class<? super T> rawType = typeToken.a;

        // Types that are not Maps get null, so this factory produces no adapter for them.
        if (!mapClass.isAssignableFrom(rawType)) {
            return null;
        }

        Type[] types;
        // Properties is declared in the JDK as a Map of Object to Object but holds strings, so its
        // key and value types are fixed to String.
        if (Properties.class.isAssignableFrom(rawType)) {
            types = new Type[]{String.class, String.class};
        } else {
            // Resolves the Map<K, V> view of the requested type; for HashMap<String, Integer> the
            // type arguments come out as String and Integer.
            Type mapType = TypeUtils.supertypeOf(typeOfT, rawType, Map.class);
            if (mapType instanceof ParameterizedType) {
                types = ((ParameterizedType) mapType).getActualTypeArguments();
            } else {
                // A raw Map with no type arguments falls back to Object for both keys and values.
                types = new Type[]{Object.class, Object.class};
            }
        }

        Type keyType = types[0];
        Type valueType = types[1];

        ValueAdapter<?> keyAdapter;
        // Primitive and boxed boolean keys both use a dedicated key adapter instead of the
        // dispatcher's lookup.
        if (keyType == boolean.class || keyType == Boolean.class) {
            keyAdapter = Adapters.BOOLEAN_KEY;
        } else {
            keyAdapter = dispatcher.adapterFor(TypeToken.get(keyType));
        }

        RuntimeTypeAdapter keyTypeAdapter = new RuntimeTypeAdapter(dispatcher, keyAdapter, keyType);
        ValueAdapter<?> valueAdapterRaw = dispatcher.adapterFor(TypeToken.get(valueType));
        RuntimeTypeAdapter valueTypeAdapter = new RuntimeTypeAdapter(dispatcher, valueAdapterRaw, valueType);
        // The resulting factory supplies the empty map that each read call fills.
        InstanceFactory<?> constructor = this.constructorConstructor.constructorFor(typeToken, false);

        return new MapAdapter(keyTypeAdapter, valueTypeAdapter, constructor);
    }

    /**
     * Reads and writes maps using the key adapter, value adapter and instance factory chosen in
     * create.
     */
    public final class MapAdapter<K, V> extends ValueAdapter<Map<K, V>> {
        public final RuntimeTypeAdapter keyAdapter;
        public final RuntimeTypeAdapter valueAdapter;
        public final InstanceFactory<? extends Map<K, V>> constructor;

        public MapAdapter(RuntimeTypeAdapter keyAdapter, RuntimeTypeAdapter valueAdapter, InstanceFactory constructor) {
            this.keyAdapter = keyAdapter;
            this.valueAdapter = valueAdapter;
            this.constructor = constructor;
        }

        @Override
        public final Map<K, V> read(JsonTokenReader reader) throws IOException {
            // Peeks without consuming anything, to choose between the null form, the array form
            // and the object form.
            TokenKind token = reader.peek();
            if (token == TokenKind.NULL) {
                reader.nextNull();
                // A JSON null yields a null map, not an empty one.
                return null;
            }

            Map map = (Map) this.constructor.construct();
            Object key;
            Object value;

            // Array form: each entry is its own array of key then value, so [[1,"a"],[2,"b"]] maps
            // the keys 1 and 2 to "a" and "b".
            if (token == TokenKind.BEGIN_ARRAY) {
                reader.beginArray();
                while (reader.hasNext()) {
                    reader.beginArray();
                    key = this.keyAdapter.delegate.read(reader);
                    value = this.valueAdapter.delegate.read(reader);

                    // A repeated key stops the whole read with JsonSyntaxException instead of
                    // overwriting the earlier value.
                    if (map.containsKey(key)) {
                        throw new JsonSyntaxException(StringUtil.withPrefix(key, "duplicate key: "));
                    }
                    map.put(key, value);

                    // Only a key and a value are read from each inner array before it is closed.
                    reader.endArray();
                }

                reader.endArray();
            } else {
                // Object form: each name becomes a key, so the pending name is first turned into a
                // value token that the key adapter can read.
                reader.beginObject();
                while (reader.hasNext()) {
                    ReaderAccess.INSTANCE.getClass();
                    // A tree-backed reader keeps elements on a stack. The entry's value is pushed
                    // before its key, so the key sits on top and is read first.
                    if (reader instanceof TreeTokenReader) {
                        TreeTokenReader treeReader = (TreeTokenReader) reader;

                        treeReader.expect(TokenKind.NAME);
                        Map.Entry entry = (Map.Entry) ((Iterator) treeReader.peekStack()).next();
                        treeReader.push(entry.getValue());
                        treeReader.push(new StringValue((String) entry.getKey()));
                    } else {
                        // For a streaming reader, each of the three accepted peeked codes is
                        // swapped for another one. Any other code means no name is pending, and
                        // the reader throws.
                        int peekedType = reader.peeked;
                        if (peekedType == 0) {
                            // Zero means nothing has been peeked yet, so doPeek is called first to
                            // fill it in.
                            peekedType = reader.doPeek();
                        }

                        if (peekedType == 13) {
                            reader.peeked = 9;
                        } else if (peekedType == 12) {
                            reader.peeked = 8;
                        } else {
                            if (peekedType != 14) {
                                throw reader.unexpectedToken("a name");
                            }

                            reader.peeked = 10;
                        }
                    }

                    key = this.keyAdapter.delegate.read(reader);
                    value = this.valueAdapter.delegate.read(reader);

                    if (map.containsKey(key)) {
                        throw new JsonSyntaxException(StringUtil.withPrefix(key, "duplicate key: "));
                    }
                    map.put(key, value);
                }

                reader.endObject();
            }

            return map;
        }

        @Override
        public final void write(JsonTokenWriter writer, Map<K, V> map) throws IOException {
            // A null map is written as JSON null, which read turns back into a null map.
            if (map == null) {
                writer.nullValue();
                return;
            }

            writer.beginObject();
            Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<K, V> next = iterator.next();
                // Keys are written with String.valueOf and never go through keyAdapter, so a null
                // key becomes "null" and other keys use their toString.
                writer.name(String.valueOf(next.getKey()));
                valueAdapter.write(writer, next.getValue());
            }

            writer.endObject();
        }
    }
}
