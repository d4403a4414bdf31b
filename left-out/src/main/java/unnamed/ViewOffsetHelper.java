/*
 * Moves a view so that its top sits targetTopOffset pixels below topBaseline and its left edge
 * returns to leftBaseline.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
    public int topBaseline;
    public int leftBaseline;
    public int targetTopOffset;
    public final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        // offsetTopAndBottom takes a delta, so the current offset from the baseline is subtracted
        // first: with baseline 100, top 130 and target 50 the view moves by 50 - 30 = 20.
        int offset = this.targetTopOffset - (this.view.getTop() - this.topBaseline);
        WeakHashMap<View, ViewAnimatorHandle> animators = ViewCompatState.animators;
        this.view.offsetTopAndBottom(offset);
        // The horizontal target is always 0, so the view moves back by its whole current offset
        // from leftBaseline.
        this.view.offsetLeftAndRight(0 - (this.view.getLeft() - this.leftBaseline));
    }
}
