/*
 * Routes a view click to one of two handlers chosen by kind, and casts owner and callback to the
 * types that handler expects.
 */
package unnamed;

import android.view.View;

public final class EndCardClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object callback;

    public EndCardClickListener(int kind, Object owner, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 passes the fixed name, the callback as a Runnable and the view; every other kind
        // goes to the second handler, and a mismatched owner or callback type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((com.zmaticoo.sdk.flow.components.endcard.l) this.owner).a("endcard_cta_view", (Runnable) this.callback, view);
                return;
            default:
                yads.v0.a((yads.v0) this.owner, (yads.dh0) this.callback, view);
                return;
        }
    }
}
