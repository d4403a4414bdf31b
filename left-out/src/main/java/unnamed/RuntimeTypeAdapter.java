/*
 * Wraps the adapter for a declared type so that reads always use it, while writes may switch to
 * the adapter for the value's runtime class. This keeps subclass fields from being lost when a
 * value is serialized through a field of a base type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T> extends ValueAdapter<T> {
    public final ValueAdapter<T> delegate;
    public final JsonCodec gson;
    public final Type declaredType;

    public RuntimeTypeAdapter(JsonCodec gson, ValueAdapter<T> delegate, Type type) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = type;
    }

    @Override
    public final T read(JsonInput in) throws IOException {
        return this.delegate.read(in);
    }

    @Override
    public final void write(JsonOutput out, T obj) throws IOException {
        Type declared = this.declaredType;
        Type type;
        // The runtime class is used only for a non-null value whose declared type is a plain class
        // or a type variable; parameterized declared types keep the declared adapter.
        if (obj != null && (declared instanceof Class || declared instanceof TypeVariable)) {
            type = obj.getClass();
        } else {
            type = declared;
        }
        ValueAdapter chosen = this.delegate;
        if (type != declared) {
            TypeToken token = TypeToken.get(type);
            ValueAdapter runtimeAdapter = this.gson.getAdapter(token);
            // A reflective runtime adapter wins only if the declared adapter, after unwrapping
            // delegates, is reflective too, so a custom declared adapter is kept over a reflective
            // runtime one.
            if (runtimeAdapter instanceof ReflectiveAdapterFactory.FieldsAdapter) {
                ValueAdapter current;
                ValueAdapter next;
                // Follows getDelegate until it reaches an adapter that is not delegating or one
                // that returns itself, which stops the loop from spinning.
                for (current = chosen; current instanceof DelegatingAdapter; current = next) {
                    next = ((DelegatingAdapter) current).getDelegate();
                    if (next == current) {
                        break;
                    }
                }
                if (current instanceof ReflectiveAdapterFactory.FieldsAdapter) {
                    chosen = runtimeAdapter;
                }
            } else {
                // A non-reflective runtime adapter, such as one registered for the subclass,
                // always replaces the declared one.
                chosen = runtimeAdapter;
            }
        }
        chosen.write(out, obj);
    }
}
