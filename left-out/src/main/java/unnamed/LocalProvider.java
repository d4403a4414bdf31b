/*
 * A Supplier whose result is picked by index: 0 returns Unit, 1 always throws
 * IllegalStateException, 2 calls yads.ji3.a and any other index calls yads.we0.f.
 */
package unnamed;

public final class LocalProvider implements Supplier {
    public final int index;

    public LocalProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 2:
                return yads.ji3.a();
            default:
                return yads.we0.f();
        }
    }
}
