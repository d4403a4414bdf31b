/*
 * Static helpers for packing two floats into one long, radix validation, character comparison and
 * whitespace tests; the two packed-float predicates read each 32-bit half of a long in the layout
 * packFloats produces.
 */
package unnamed;

public final class PrimitiveMath {
    public static final long packFloats(float f, float f2) {
        // The first float fills the high 32 bits and the second the low 32; the mask stops sign
        // extension of a negative bit pattern from overwriting the high half, e.g. 1.0f and -1.0f
        // give 0x3F800000BF800000.
        return ((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits(f2) & 4294967295L);
    }

    public static void checkRadix(int i) {
        // Radixes 2 through 36 inclusive are accepted, the same bounds passed to the error.
        if (2 <= i && i < 37) {
            return;
        }
        ScreenEventBase.rangeError(StringFormat.wrap(i, "radix ", " was not in valid range "), new NumberRange(2, 36, 1));
    }

    public static final boolean charEqualsIgnoreCase(char c, char c2, boolean z) {
        boolean z2;
        if (c == c2) {
            return true;
        }
        // When case is not ignored, only identical chars match.
        if (!z) {
            return false;
        }
        char upperCase = Character.toUpperCase(c);
        char upperCase2 = Character.toUpperCase(c2);
        // Both the uppercase and the lowercase forms are compared, because some characters only
        // match after the second mapping.
        if (upperCase != upperCase2 && Character.toLowerCase(upperCase) != Character.toLowerCase(upperCase2)) {
            z2 = false;
            return z2;
        }
        z2 = true;
        return z2;
    }

    // True when neither of the two packed floats is infinite or NaN.
    public static final boolean isFloatNaNPacked(long j) {
        // Each 32-bit lane becomes zero exactly when all its exponent bits are set; the next line
        // then tests whether any lane is zero.
        long j2 = (j & 0x7f8000007f800000L) ^ 0x7f8000007f800000L;
        return ((~j2) & (j2 - 0x100000001L) & 0x8000000080000000L) == 0L;
    }

    // True when both packed floats are the canonical NaN, ignoring their sign bits.
    public static final boolean isInfinitePacked(long j) {
        return (j & 0x7fffffff7fffffffL) == 9205357640488583168L;
    }

    public static boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
