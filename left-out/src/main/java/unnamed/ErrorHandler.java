/*
 * Ignores its argument, completes the owning RequestController with null, and returns the shared
 * VoidResult instance.
 */
package unnamed;

public final class ErrorHandler implements InvokeFunction {

    public final RequestController owner;

    public ErrorHandler(RequestController requestController, RequestController.RequestCallback requestCallback) {
        this.owner = requestController;
    }

    @Override
    public final Object invoke(Object obj) {
        this.owner.complete(null);
        return VoidResult.INSTANCE;
    }
}
