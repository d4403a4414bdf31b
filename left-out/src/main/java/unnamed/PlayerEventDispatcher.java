/*
 * Listener callback whose action is picked by kind. Kind 0 reports the TimelineHolder's isLoading
 * flag to a Player.Listener. Other kinds forward the target and value to xx1.g.
 */
package unnamed;

import androidx.media3.common.Player;

public final class PlayerEventDispatcher implements ListenerQueue.ListenerEvent, yads.r13 {
    public final int kind;
    public final Object target;

    public PlayerEventDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                TimelineHolder holder = (TimelineHolder) target;
                Player.Listener listener = (Player.Listener) value;
                // The same flag goes to both the older onLoadingChanged and onIsLoadingChanged, so
                // listeners overriding either callback receive it.
                listener.onLoadingChanged(holder.isLoading);
                listener.onIsLoadingChanged(holder.isLoading);
                return;
            }
            default:
                yads.xx1.g((yads.n34) target, (yads.t34) value);
                return;
        }
    }
}
