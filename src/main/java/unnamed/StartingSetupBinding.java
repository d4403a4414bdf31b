/*
 * Holds the views of the onboarding's permission step as final non-null fields. These are the
 * title, description and animation, the allow, continue and close controls, and a details row with
 * its arrow and text.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of layout fragment_starting_setup that its fragment uses; the fragment looks them up.
 */
public final class StartingSetupBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnCont;

    @NonNull
    public final TextView setupAllowBtn;

    /**
     * A Lottie view, so the animation is played and stopped through this view rather than through
     * a drawable.
     */
    @NonNull
    public final LottieAnimationView setupAnim;

    @NonNull
    public final TextView setupDescription;

    @NonNull
    public final ImageView setupPermissionPartDetailsArrow;

    /**
     * The row is a LinearLayout; its arrow and text are kept as separate fields so each can change
     * on its own.
     */
    @NonNull
    public final LinearLayout setupPermissionPartDetailsBtn;

    @NonNull
    public final TextView setupPermissionPartDetailsText;

    @NonNull
    public final TextView setupPermissionTitle;

    @NonNull
    public final TextView setupTitle;

    /**
     * Assigns the given views in order, with no lookup or null check. The caller must pass views
     * from the inflated fragment_starting_setup layout.
     */
    public StartingSetupBinding(@NonNull FrameLayout root,
            @NonNull ImageView btnClose,
            @NonNull TextView btnCont,
            @NonNull TextView setupAllowBtn,
            @NonNull LottieAnimationView setupAnim,
            @NonNull TextView setupDescription,
            @NonNull ImageView setupPermissionPartDetailsArrow,
            @NonNull LinearLayout setupPermissionPartDetailsBtn,
            @NonNull TextView setupPermissionPartDetailsText,
            @NonNull TextView setupPermissionTitle,
            @NonNull TextView setupTitle) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnCont = btnCont;
        this.setupAllowBtn = setupAllowBtn;
        this.setupAnim = setupAnim;
        this.setupDescription = setupDescription;
        this.setupPermissionPartDetailsArrow = setupPermissionPartDetailsArrow;
        this.setupPermissionPartDetailsBtn = setupPermissionPartDetailsBtn;
        this.setupPermissionPartDetailsText = setupPermissionPartDetailsText;
        this.setupPermissionTitle = setupPermissionTitle;
        this.setupTitle = setupTitle;
    }
}
