/*
 * Four lookup tables: views keyed by string name, by long key and by int key, plus recorded
 * TransitionValues for each view.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class ViewRegistry {
    public final ArrayMap<String, View> viewNames = new ArrayMap<>();
    public final LongSparseArray<View> viewSet = new LongSparseArray<>();
    public final SparseArray<View> viewIds = new SparseArray<>();
    public final ArrayMap<View, TransitionValues> viewStates = new ArrayMap<>();
}
