/*
 * No-argument callback bound to one adapter and one ScanCategory2; invoking it passes that
 * category to the adapter's clickListener and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class OwnerInvokeAction implements Callback0 {
    public final TipsAdapter owner;
    public final ScanCategory2 request;

    public OwnerInvokeAction(TipsAdapter tipsAdapter, ScanCategory2 scanCategory2) {
        this.owner = tipsAdapter;
        this.request = scanCategory2;
    }

    @Override
    public final Object invoke() {
        final ScanCategory2 request = this.request;
        owner.clickListener.invoke(request);
        return UnitValue.INSTANCE;
    }
}
