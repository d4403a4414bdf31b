/*
 * Static helpers that append four strings in order and throw a write error.
 */
package unnamed;

public final class ArrayWriteHelper {
    public static void appendAll(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    public static void throwWriteError(int c, int i) {
        // The code is cast to char, so c = 65 prints as 'A'.
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) c + " at index " + i);
    }
}
