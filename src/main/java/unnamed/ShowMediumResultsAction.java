/*
 * Shows the stored results in BigFilesFragment under the medium category string, but only when the
 * list holds at least one item. An empty list does nothing, and the list is passed on as is.
 */
package unnamed;

import com.zenbevex.superapp.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowMediumResultsAction implements Function0<Unit> {
    public final ArrayList results;
    public final BigFilesFragment fragment;

    public ShowMediumResultsAction(ArrayList results, BigFilesFragment fragment) {
        this.results = results;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        if (!this.results.isEmpty()) {
            this.fragment.showCategoryResult(R.string.medium, this.results);
        }
        return Unit.INSTANCE;
    }
}
