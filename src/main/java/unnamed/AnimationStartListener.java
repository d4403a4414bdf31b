/*
 * onAnimationStart executes throw null, which raises a NullPointerException when an animation
 * starts. The other callbacks keep the adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStartListener extends AnimatorListenerAdapter {

    @Override
    public final void onAnimationStart(Animator animation) {
        throw null;
    }
}
