/*
 * Plain mutable holder grouping a context, a view and a frame container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class OverlayViewHolder {
    public Context context;
    public View view;
    public FrameLayout container;
}
