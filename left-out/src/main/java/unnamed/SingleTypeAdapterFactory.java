/*
 * Adapter factory that serves a single adapter for one exact Gson TypeToken: create returns it
 * only when the requested token equals the stored one and returns null for every other token,
 * including subtypes.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class SingleTypeAdapterFactory implements AdapterFactory {
    public final TypeToken exactType;
    public final ValueAdapter adapter;

    public SingleTypeAdapterFactory(TypeToken exactType, ValueAdapter adapter) {
        this.exactType = exactType;
        this.adapter = adapter;
    }

    @Override
    public final <T> ValueAdapter<T> create(Dispatcher dispatcher, TypeToken<T> typeToken) {
        if (typeToken.equals(this.exactType)) {
            return this.adapter;
        }
        return null;
    }
}
