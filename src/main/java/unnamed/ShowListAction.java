/*
 * Deferred action that passes a captured list to a BigFilesFragment for display when invoked. The
 * list reference is stored, so items added before invoke runs are included.
 */
package unnamed;

import com.zenbevex.superapp.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowListAction implements Function0<Unit> {
    public final ArrayList items;
    public final BigFilesFragment controller;
    public ShowListAction(ArrayList items, BigFilesFragment controller) {
        this.items = items;
        this.controller = controller;
    }

    @Override
    public final Unit invoke() {
        ArrayList arrayList = this.items;
        // An empty list shows nothing, and a non-empty one is shown under the R.string.big
        // category.
        if (!arrayList.isEmpty()) {
            int i = R.string.big;
            BigFilesFragment bigFilesFragment = this.controller;
            // Nothing is cleared after showing, so each call shows the current list again.
            bigFilesFragment.showCategoryResult(i, arrayList);
        }
        return Unit.INSTANCE;
    }
}
