package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductTrialHandler implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public ProductTrialHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((JunkFragment) target).onResult((Boolean) object);
                return Unit.INSTANCE;
            default: {
                ((PayWallViewModel) target).onPurchased((List<PurchaseRecord>) object);
                return Unit.INSTANCE;
            }
        }
    }
}
