/*
 * Fills the shared JUNK scan category from a pair of item count and total size, then builds its
 * summary text. Only the default case exists, so every case number runs it.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DualCaseFunction implements Function0<Unit> {
    public final int caseId;
    public final Object argument;
    public final Object target;

    /**
     * Parameter order is case number, target, argument, unlike the field order.
     */
    public DualCaseFunction(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Unit invoke() {
        int i = this.caseId;
        Object obj = this.target;
        Object obj2 = this.argument;
        switch (i) {
            default: {
                Pair pair = (Pair) obj;
                Context context = (Context) obj2;
                ScanCategory2 duplicateVideosTask = ScanCategory2.JUNK;
                duplicateVideosTask.count = ((Number) pair.getFirst()).intValue();
                duplicateVideosTask.amount = ((Number) pair.getSecond()).longValue();
                // For a pair (3, 2048), summary is "3 ", the item_s string, ", " and
                // SizeFormatter's text for 2048.
                duplicateVideosTask.summary = pair.getFirst() + " " + context.getString(R.string.item_s) + ", " + SizeFormatter.format(((Number) pair.getSecond()).longValue());
                return Unit.INSTANCE;
            }
        }
    }
}
