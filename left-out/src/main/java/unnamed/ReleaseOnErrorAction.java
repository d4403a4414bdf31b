/*
 * Ignores its three arguments, calls release() on the resource given at construction, and returns
 * Unit.
 */
package unnamed;

public final class ReleaseOnErrorAction implements Function3 {
    public final ra6 resource;

    public ReleaseOnErrorAction(ra6 resource) {
        this.resource = resource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        this.resource.release();
        return Unit.INSTANCE;
    }
}
