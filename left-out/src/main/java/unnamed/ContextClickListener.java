/*
 * On click, calls LinkOpener.open with the context of the clicked view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ContextClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Context ctx = view.getContext();
        LinkOpener.open(ctx);
    }
}
