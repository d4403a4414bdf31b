/*
 * Routes a click to one of two targets picked by the kind tag set at construction: kind 0 passes
 * the clicked view to the target's e method, and any other kind casts the target to vg9 and
 * dismisses it.
 */
package unnamed;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DelegatingClickListener(Object target, int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        Object obj = this.target;
        switch (n) {
            case 0:
                ((com.zmaticoo.sdk.flow.components.video.a) obj).e(view);
                break;
            default:
                ((vg9) obj).dismiss();
                break;
        }
    }
}
