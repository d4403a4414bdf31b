/*
 * AutoValue base for a backend name, optional extras bytes and an event priority.
 * createEventInternal builds a TransportContextValue from the name, the extras and a given
 * priority. toString prints all three fields, with the extras in Base64.
 */
package unnamed;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TransportContext {
    public abstract String backendName();

    @Nullable
    public abstract byte[] extras();

    public abstract EventPriority priority();

    public final TransportContextValue createEventInternal(EventPriority priority) {
        String backendName = backendName();
        // Both the name and the priority must be non-null; a null one is reported through
        // ThrowHelper.nullPointer, which names the field.
        if (backendName != null) {
            if (priority != null) {
                byte[] extras = extras();
                return new TransportContextValue(backendName, extras, priority);
            }
            ThrowHelper.nullPointer("Null priority");
            return null;
        }
        ThrowHelper.nullPointer("Null backendName");
        return null;
    }

    @Override
    public final String toString() {
        String strBackendName = backendName();
        Object objPriority = priority();
        StringBuilder sb = new StringBuilder("TransportContext(");
        sb.append(strBackendName);
        sb.append(", ");
        sb.append(objPriority);
        sb.append(", ");
        byte[] bArrExtras = extras();
        // Base64 flag 2 is NO_WRAP, so the encoded extras contain no line breaks; null extras
        // print as an empty string.
        return TypedCallbackAdapter.appendTail(sb, bArrExtras == null ? "" : Base64.encodeToString(bArrExtras, 2), ")");
    }
}
