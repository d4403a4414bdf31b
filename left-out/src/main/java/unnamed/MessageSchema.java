/*
 * Declares the operations a schema offers over messages of type T: sizing, initialization checks,
 * making immutable, merging, creating instances, writing, and comparing or hashing unknown fields.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema<T> {
    int getSerializedSize(androidx.datastore.preferences.protobuf.a message);

    boolean isInitialized(T message);

    void makeImmutable(T message);

    void mergeFrom(T message, T other);

    T newInstance();

    void writeTo(T message, androidx.datastore.preferences.protobuf.j0 output) throws IOException;

    boolean unknownFieldsEqual(androidx.datastore.preferences.protobuf.n first, androidx.datastore.preferences.protobuf.n second);

    int unknownFieldsHashCode(androidx.datastore.preferences.protobuf.n fields);

    /**
     * Unlike the two-message overload, this merge reads into an untyped message from an input with
     * a context and can throw IOException.
     */
    void mergeFrom(Object message, androidx.datastore.preferences.protobuf.f input, androidx.datastore.preferences.protobuf.i context)
            throws IOException;
}
