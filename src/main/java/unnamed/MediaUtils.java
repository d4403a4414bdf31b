/*
 * Static helpers: thin android.system.Os wrappers that close, duplicate and seek a file
 * descriptor, a wrapper that sets a MediaDataSource on a MediaMetadataRetriever, lowercase hex
 * formatting of bytes, and conversion of a serialized int or long array to long[].
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.Serializable;

public final class MediaUtils {

    public static final class FileDescriptorCompat {
        /**
         * Failures surface as ErrnoException and are not caught here.
         */
        public static void close(FileDescriptor fileDescriptor) throws ErrnoException {
            Os.close(fileDescriptor);
        }

        public static FileDescriptor duplicate(FileDescriptor fileDescriptor) throws ErrnoException {
            return Os.dup(fileDescriptor);
        }

        /**
         * Returns the resulting file offset; the last argument is the whence mode, such as
         * OsConstants.SEEK_SET.
         */
        public static long seek(FileDescriptor fileDescriptor, long j, int i) throws ErrnoException {
            return Os.lseek(fileDescriptor, j, i);
        }
    }

    public static final class MediaRetrieverCompat {
        public static void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, MediaDataSource mediaDataSource) {
            mediaMetadataRetriever.setDataSource(mediaDataSource);
        }
    }

    /**
     * Each byte becomes two lowercase digits, with negative bytes printed as their unsigned value:
     * {1, 16} gives 0110 and -1 gives ff. An empty array gives an empty string.
     */
    public static String toHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            sb.append(String.format("%02x", Byte.valueOf(bArr[i])));
        }
        return sb.toString();
    }

    /**
     * An int[] is widened element by element into a new array, and a long[] is returned as the
     * same instance rather than a copy. Anything else, including null, yields null.
     */
    public static long[] toLongArray(Serializable serializable) {
        if (serializable instanceof int[]) {
            int[] iArr = (int[]) serializable;
            long[] jArr = new long[iArr.length];
            for (int i = 0; i < iArr.length; i++) {
                jArr[i] = iArr[i];
            }
            return jArr;
        } else if (serializable instanceof long[]) {
            return (long[]) serializable;
        } else {
            return null;
        }
    }
}
