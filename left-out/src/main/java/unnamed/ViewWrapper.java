/*
 * Holds one View so it can be passed where yads.oj3 is expected.
 */
package unnamed;

import android.view.View;

public final class ViewWrapper implements yads.oj3 {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
