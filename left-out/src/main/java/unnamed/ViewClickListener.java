/*
 * Ignores the clicked view. On every click it reads the owner's a field and calls a() on it.
 */
package unnamed;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final com.tp.adx.sdk.ui.views.p owner;

    public ViewClickListener(com.tp.adx.sdk.ui.views.p owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        com.tp.adx.sdk.ui.views.o target = this.owner.a;
        target.a();
    }
}
