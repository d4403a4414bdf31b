package unnamed;

import com.zenbevex.superapp.R;

import java.util.ArrayList;

public final class ShowMediumResultsAction implements Function0 {
    public final ArrayList results;
    public final BigFilesFragment fragment;

    public ShowMediumResultsAction(ArrayList results, BigFilesFragment fragment) {
        this.results = results;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // An empty result list shows nothing, so this action never opens results without entries.
        if (!this.results.isEmpty()) {
            this.fragment.showResults(R.string.medium, this.results);
        }
        return Unit.INSTANCE;
    }
}
