/*
 * Zero-argument action with two modes. Kind 0 shows the unfinished-onboarding dialog in the main
 * activity's content container and then runs the pending action. Any other kind passes an item
 * event to the controller's handler and then runs its handled and close callbacks, in that order.
 */
package unnamed;

import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class MainActivityAction implements Supplier {
    public final int kind;
    public final Object owner;
    public final Object callback;

    public MainActivityAction(int kind, Object owner, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object callback = this.callback;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                {
                    MainActivity activity = (MainActivity) owner;
                    PendingAction action = (PendingAction) callback;
                    int id_mainActivityContent = R$id.mainActivityContent;
                    int stringRes = R$id.notFinishedOnboardDialog;
                    int i = MainActivity.DEFAULT_MODE;
                    // navigateTo gets 150L, the content container id, the dialog id, 50L and
                    // false; the pending action runs only after this call returns.
                    activity.navigateTo(150L, id_mainActivityContent, stringRes, 50L, false);
                    action.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    ResettableController controller = (ResettableController) owner;
                    ItemEvent requestItem = (ItemEvent) callback;
                    // The handler processes the event before either callback; if it throws,
                    // neither callback runs.
                    controller.itemHandler.handle(requestItem);
                    controller.onHandled.invoke();
                    controller.onClose.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
