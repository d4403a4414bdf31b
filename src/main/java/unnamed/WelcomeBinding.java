/*
 * Immutable holder for four views: the root ConstraintLayout, two Lottie animation views and the
 * LinearLayout used as the button.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of layout fragment_new_welcome that its fragment uses; the fragment looks them up.
 */
public final class WelcomeBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final LottieAnimationView background;

    @NonNull
    public final LinearLayout button;

    /**
     * The constructor only stores the references; every parameter is marked NonNull, so callers
     * pass views that were found, never null.
     */
    public WelcomeBinding(@NonNull ConstraintLayout root,
            @NonNull LottieAnimationView animation,
            @NonNull LottieAnimationView background,
            @NonNull LinearLayout button) {
        this.root = root;
        this.animation = animation;
        this.background = background;
        this.button = button;
    }
}
