/*
 * Deferred action whose kind picks between handing an AdObject to a HandleInvocationsFromAdViewer
 * and collapsing a MainActivity dialog before running a PendingAction.
 */
package unnamed;

import com.zenbevex.superapp.R$id;
import com.zenbevex.superapp.presentation.activity.MainActivity;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class ViewerInvocationLambda implements mx2 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ViewerInvocationLambda(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns whatever the handler produces; any other kind collapses the
        // limitPremiumDialog inside mainActivityContent first and only then invokes the pending
        // action.
        switch (this.kind) {
            case 0:
                return HandleInvocationsFromAdViewer.X((AdObject) this.payload, (HandleInvocationsFromAdViewer) this.owner);
            default:
                MainActivity mainActivity = (MainActivity) this.owner;
                PendingAction pendingAction = (PendingAction) this.payload;
                mainActivity.collapseDialog(150L, R$id.mainActivityContent, R$id.limitPremiumDialog, 50L, false);
                pendingAction.invoke();
                return xl7.a;
        }
    }
}
