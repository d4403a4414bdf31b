/*
 * Runs one of three actions chosen by type: 0 returns IronSourceThreadManager.o(), 1 sets
 * DuplicateVideosTask.BIG_FILES.lastUpdated to 1 and returns Unit, and any other value builds a w1
 * from three new helper objects.
 */
package unnamed;

import com.ironsource.environment.thread.IronSourceThreadManager;

public final class InitTask implements Supplier {
    public final int type;

    public InitTask(int type) {
        this.type = type;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return IronSourceThreadManager.o();
            case 1:
                DuplicateVideosTask.BIG_FILES.lastUpdated = 1L;
                return Unit.INSTANCE;
            default:
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w1(new SimpleAction(3), new AdInvocationSupplier(1), new ComposableProvider(2));
        }
    }
}
