/*
 * Initializes and refreshes the quick-scan view model with the stored context. When a day count is
 * supplied, it then updates the TRASH scan category: the error flag, an amount of 1, and a summary
 * formatted from the auto-delete string. Each kind takes this same path, since the switch has only
 * a default branch, and the result is Unit.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenerRemovalOrAutoDelete implements Function0<Unit> {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public ListenerRemovalOrAutoDelete(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Unit invoke() {
        int kind = this.kind;
        Object firstArg = this.firstArg;
        Object secondArg = this.secondArg;
        switch (kind) {
            default:
                Context context = (Context) firstArg;
                Integer num = (Integer) secondArg;
                QuickScanViewModel.initialize(context);
                QuickScanViewModel.refresh(context);
                // A null count leaves the TRASH category unchanged.
                if (num != null) {
                    int intValue = ((Number) num).intValue();
                    // TRASH is reached through a static member, so these writes change the
                    // category object that other readers of ScanCategory2.TRASH also see.
                    ScanCategory2 scanCategory2 = ScanCategory2.TRASH;
                    boolean z = true;
                    // hasError stays true for any count of 1 or less, including 0 and negatives.
                    if (intValue > 1) {
                        z = false;
                    }
                    scanCategory2.hasError = z;
                    // The amount is set to 1 whatever the count is.
                    scanCategory2.amount = 1L;
                    String string = context.getString(R.string.auto_delete_after_n_day);
                    string.getClass();
                    // The count is the only format argument. For example, num 7 goes into the
                    // auto_delete_after_n_day pattern, and hasError is false because 7 is greater
                    // than 1.
                    scanCategory2.summary = String.format(string, Arrays.copyOf(new Object[]{num}, 1));
                }
                return Unit.INSTANCE;
        }
    }
}
