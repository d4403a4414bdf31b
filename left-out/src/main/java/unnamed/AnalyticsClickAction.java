/*
 * Zero-argument action chosen by kind: kind 0 logs the informer cleaning-done click event and
 * returns Unit, and any other kind returns a static helper's result.
 */
package unnamed;

public final class AnalyticsClickAction implements Supplier {
    public final int kind;

    public AnalyticsClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Analytics.Companion.getInstance().logEvent("informer_cleaning_done_click");
                return Unit.INSTANCE;
            default:
                return yads.tp0.g();
        }
    }
}
