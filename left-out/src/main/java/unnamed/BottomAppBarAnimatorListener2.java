/*
 * When an animation ends, sets the bottom app bar's V field to null. The start callback does
 * nothing, so V keeps its value for as long as the animation runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener2 extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener2(BottomAppBar fab) {
        this.bottomAppBar = fab;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int fab = BottomAppBar.g0;
        this.bottomAppBar.V = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
