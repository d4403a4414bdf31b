/*
 * Holds one chunk's codec type code, its bytes and its key-frame flag in final fields; the array
 * is stored exactly as it is passed in.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class EncodedChunk {
    public final int codecType;
    public final byte[] data;
    public final boolean keyFrame;
    public EncodedChunk(@NonNull int codecType, @NonNull byte[] data, boolean keyFrame) {
        this.codecType = codecType;
        this.data = data;
        this.keyFrame = keyFrame;
    }
}
