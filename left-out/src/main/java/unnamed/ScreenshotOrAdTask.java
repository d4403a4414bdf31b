package unnamed;

import android.content.Context;

import com.zenbevex.superapp.R$string;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class ScreenshotOrAdTask implements NullaryFunction {
    public final int variant;
    public final Object first;
    public final Object second;

    public ScreenshotOrAdTask(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // Variant 0 forwards the ad object to HandleInvocationsFromAdViewer.a. Any other variant
        // expects first to be a count and total-size pair and second to be a Context.
        int i = this.variant;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                HandleInvocationsFromAdViewer handleInvocationsFromAdViewer = (HandleInvocationsFromAdViewer) obj2;
                return HandleInvocationsFromAdViewer.a((AdObject) obj, handleInvocationsFromAdViewer);
            default:
                ValuePair pair = (ValuePair) obj2;
                Context context = (Context) obj;
                ScanCategory category = ScanCategory.SCREENSHOTS;
                category.itemCount = ((Number) pair.first).intValue();
                Number totalSize = (Number) pair.second;
                category.amount = totalSize.longValue();
                Object count = pair.first;
                String itemLabel = context.getString(R$string.item_s);
                String sizeText = ((SizeFormatter.Companion) null).formatSize(totalSize.longValue());
                // Builds the summary from the count, the item label and the formatted size. For
                // example, 12 items and 3145728 gives "12 <label>, <size>".
                category.summary = count + " " + itemLabel + ", " + sizeText;
                return UnitResult.INSTANCE;
        }
    }
}
