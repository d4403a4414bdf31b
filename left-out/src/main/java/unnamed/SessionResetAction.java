/*
 * Adds its event to the controller's store first, then calls the controller's reset callback, and
 * finally passes the same event to the event callback. Both callbacks therefore run after the
 * event is stored.
 */
package unnamed;

public final class SessionResetAction implements Supplier {
    @Override
    public final Object invoke() {
        ResettableController resettableController = this.owner;
        ItemEvent sessionEvent = this.event;
        ItemStore itemStore = resettableController.store;
        itemStore.add(sessionEvent);

        resettableController.resetCallback.invoke();
        resettableController.eventCallback.invoke(sessionEvent);

        return Unit.INSTANCE;
    }

    public final ResettableController owner;
    public final ItemEvent event;

    public SessionResetAction(ResettableController resettableController, ItemEvent sessionEvent) {
        super();
        this.owner = resettableController;
        this.event = sessionEvent;
    }
}
