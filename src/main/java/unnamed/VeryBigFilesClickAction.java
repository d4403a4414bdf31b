/*
 * Click handler that hands its result list to the big-files fragment under the very_big title
 * string.
 */
package unnamed;

import com.zenbevex.superapp.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Opens the "very big" card's list; an empty list opens nothing. */
public final class VeryBigFilesClickAction implements Function0<Unit> {
    /**
     * Raw ArrayList, passed on to showCategoryResult unchanged; invoke calls isEmpty on it, so it
     * must not be null.
     */
    public final ArrayList results;
    public final BigFilesFragment fragment;

    public VeryBigFilesClickAction(ArrayList results, BigFilesFragment fragment) {
        this.results = results;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        if (!this.results.isEmpty()) {
            this.fragment.showCategoryResult(R.string.very_big, this.results);
        }
        return Unit.INSTANCE;
    }
}
