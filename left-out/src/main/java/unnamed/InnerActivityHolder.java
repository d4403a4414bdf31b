/*
 * Keeps a final reference to a single InnerActivity, set at construction.
 */
package unnamed;

import com.tp.adx.sdk.ui.InnerActivity;

public final class InnerActivityHolder {

    public final InnerActivity activity;

    public InnerActivityHolder(InnerActivity activity) {
        this.activity = activity;
    }
}
