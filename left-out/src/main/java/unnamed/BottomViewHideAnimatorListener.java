/*
 * When a bottom-view animation ends, this listener sets the behavior's field k to null. If the
 * behavior's field j equals 1, it also hides the view only if it is still VISIBLE.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class BottomViewHideAnimatorListener extends AnimatorListenerAdapter {
    public final HideBottomViewOnScrollBehavior behavior;
    public final View view;

    public BottomViewHideAnimatorListener(HideBottomViewOnScrollBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        HideBottomViewOnScrollBehavior behavior = this.behavior;
        behavior.k = null;
        int state = behavior.j;
        View view = this.view;
        if (state == 1) {
            // Only a VISIBLE (0) view becomes INVISIBLE (4). A GONE view stays GONE, and an
            // INVISIBLE view keeps its space in the layout.
            if (view.getVisibility() == 0) {
                view.setVisibility(4);
            }
        }
    }
}
