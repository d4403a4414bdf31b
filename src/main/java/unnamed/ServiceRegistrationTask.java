/*
 * Defers a fragment update chosen by type, casting first and second to what that type needs; any
 * type other than 0 returns Unit without doing anything.
 */
package unnamed;

import com.zenbevex.superapp.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Type 0 adds the "huge" section to a BigFilesFragment.
 */
public final class ServiceRegistrationTask implements Function0<Unit> {
    public final int type;
    public final Object first;
    public final Object second;

    public ServiceRegistrationTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Unit invoke() {
        switch (this.type) {
            case 0:
                ArrayList arrayList = (ArrayList) this.first;
                BigFilesFragment bigFilesFragment = (BigFilesFragment) this.second;
                // An empty list adds no section, so showCategoryResult only ever receives lists
                // with items.
                if (!arrayList.isEmpty()) {
                    bigFilesFragment.showCategoryResult(R.string.huge, arrayList);
                }
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
