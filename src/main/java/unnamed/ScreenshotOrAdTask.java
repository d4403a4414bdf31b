/*
 * Records a screenshot count and total size on the shared SCREENSHOTS scan category and builds its
 * summary text.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenshotOrAdTask implements Function0<Unit> {
    public final int variant;
    public final Object first;
    public final Object second;

    public ScreenshotOrAdTask(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Unit invoke() {
        // Any variant expects first to be a count and total-size pair and second to be a Context.
        int i = this.variant;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            default:
                Pair pair = (Pair) obj2;
                Context context = (Context) obj;
                ScanCategory2 category = ScanCategory2.SCREENSHOTS;
                // Count and size are read as Number, so any boxed numeric type works; a non-Number
                // element throws ClassCastException.
                category.count = ((Number) pair.getFirst()).intValue();
                Number totalSize = (Number) pair.getSecond();
                category.amount = totalSize.longValue();
                Object count = pair.getFirst();
                String itemLabel = context.getString(R.string.item_s);
                String sizeText = SizeFormatter.format(totalSize.longValue());
                // The count is printed through its own toString; e.g. a pair of 12 and 3500000
                // gives count 12, amount 3500000, and a summary of "12 " followed by the item
                // label, ", " and the formatted size.
                category.summary = count + " " + itemLabel + ", " + sizeText;
                return Unit.INSTANCE;
        }
    }
}
