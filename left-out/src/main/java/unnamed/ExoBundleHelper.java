/*
 * Holds small helpers: building a string, storing an RGB color in a map, a predicate that passes a
 * Long to yads.x21.a, and a bundle reader that builds an n object.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;

import java.util.HashMap;

public final class ExoBundleHelper implements com.google.android.exoplayer2.f.a, yads.ob5 {
    /**
     * Joins the parts as str, then n, then str2, then str3. For example, (5, "a", "b", "c") gives
     * "a5bc".
     */
    public static String concat(int n, String str, String str2, String str3) {
        return new StringBuilder(str).append(n).append(str2).append(str3).toString();
    }

    public static void putColor(int n, int n1, int n2, HashMap map, String str) {
        map.put(str, Color.rgb(n, n1, n2));
    }

    @Override  // yads.ob5
    public final boolean a_5(Object obj) {
        return yads.x21.a(((Long)obj));
    }

    @Override  // com.google.android.exoplayer2.f$a
    public final com.google.android.exoplayer2.f fromBundle_2(Bundle bundle) {
        // Keys are small integers written in base 36, so 0, 1 and 2 become "0", "1" and "2". Key
        // "0" must hold 0, and a missing key reads as -1, which fails the check.
        PlayerAssertions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);
        // Key "1" picks the constructor. Key "2" is read only when key "1" is true, and both
        // booleans default to false.
        return bundle.getBoolean(Integer.toString(1, 36), false) ? new com.google.android.exoplayer2.n(bundle.getBoolean(Integer.toString(2, 36), false)) : new com.google.android.exoplayer2.n();
    }
}
