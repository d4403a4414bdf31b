package unnamed;

import android.content.Context;

import com.zenbevex.superapp.R$string;

import java.util.Arrays;

public final class ListenerRemovalOrAutoDelete implements NullaryFunction {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public ListenerRemovalOrAutoDelete(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object firstArg = this.firstArg;
        Object secondArg = this.secondArg;
        switch (kind) {
            case 0:
                ListenerHandle listenerHandle = (ListenerHandle) firstArg;
                ChangeNotifier$Listener l = (ChangeNotifier$Listener) secondArg;
                ListenerRegistry registry = listenerHandle.registry;
                // Removal and stop share the registry lock, so a listener added concurrently
                // cannot slip in between.
                synchronized (registry.lock) {
                    // Stops only when this call removed the last listener; removing an absent
                    // listener never stops the registry.
                    if (registry.listeners.remove(l) && registry.listeners.isEmpty()) {
                        registry.stop();
                    }
                }
                return UnitResult.INSTANCE;
            default:
                Context context = (Context) firstArg;
                Integer num = (Integer) secondArg;
                // Initialization comes before refresh.
                QuickScanViewModel.Companion.initialize(context);
                QuickScanViewModel.Companion.refresh(context);
                // A null count leaves the AUTO_DELETE category unchanged.
                if (num != null) {
                    int intValue = ((Number) num).intValue();
                    ScanCategory2 scanCategory2 = ScanCategory2.AUTO_DELETE;
                    boolean z = true;
                    // singleDay stays true for any count of 1 or less, including 0 and negatives.
                    if (intValue > 1) {
                        z = false;
                    }
                    scanCategory2.singleDay = z;
                    // The amount is always 1, whatever the count.
                    scanCategory2.amount = 1L;
                    String string = context.getString(R$string.auto_delete_after_n_day);
                    string.getClass();
                    // The count fills the format string, so 7 is placed into the auto-delete text.
                    scanCategory2.subtitle = String.format(string, Arrays.copyOf(new Object[]{num}, 1));
                }
                return UnitResult.INSTANCE;
        }
    }
}
