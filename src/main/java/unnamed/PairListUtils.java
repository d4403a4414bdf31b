/*
 * Appends an android.util.Pair of token and key, in that order, to the given list.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;

public final class PairListUtils {
    public static void addPair(String token, String key, ArrayList pairs) {
        pairs.add(new Pair(token, key));
    }
}
