/*
 * Gives the push landing screen's code a typed field for every view of its layout. bind is the
 * usual way in: it looks up each view under the root in a fixed order and stops at the first one
 * missing. It then builds the binding through the constructor, which stores its arguments as they
 * are and checks nothing. All fields are final, so a binding stays tied to the one view tree it
 * was built from.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R;

/**
 * The views of fragment_push_screen.
 */
public final class PushScreenBinding {
    /**
     * bind casts the view it is given to FrameLayout, so the layout's root must be one.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView backBtn;

    /**
     * One of two separate background animation views; nothing here chooses between them, so that
     * is left to the screen.
     */
    @NonNull
    public final LottieAnimationView backgroundAnimation;

    @NonNull
    public final LottieAnimationView duplicatesBackgroundAnimation;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    /**
     * A third animation view, apart from the two backgrounds.
     */
    @NonNull
    public final LottieAnimationView setupAnim;

    /**
     * progressBar and progressText are independent views; updating one does not update the other.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    /**
     * The continue button is a LinearLayout, and its text lives in the separate TextView
     * btnContText, so the container and its label are set separately.
     */
    @NonNull
    public final LinearLayout btnCont;

    @NonNull
    public final TextView btnContText;

    /**
     * No adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView recycler;

    public PushScreenBinding(@NonNull FrameLayout root, @NonNull ImageView backBtn, @NonNull LottieAnimationView backgroundAnimation, @NonNull LottieAnimationView duplicatesBackgroundAnimation, @NonNull TextView title, @NonNull TextView description, @NonNull LottieAnimationView setupAnim, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull LinearLayout btnCont, @NonNull TextView btnContText, @NonNull RecyclerView recycler) {
        this.root = root;
        this.backBtn = backBtn;
        this.backgroundAnimation = backgroundAnimation;
        this.duplicatesBackgroundAnimation = duplicatesBackgroundAnimation;
        this.title = title;
        this.description = description;
        this.setupAnim = setupAnim;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.btnCont = btnCont;
        this.btnContText = btnContText;
        this.recycler = recycler;
    }

    /** Looks up every view in root; a missing one throws NullPointerException naming it. */
    @NonNull
    public static PushScreenBinding bind(@NonNull View root) {
        // Lookups run in field order; the first missing id throws, and later ones are not tried.
        ImageView backBtn = root.findViewById(R.id.backBtn);
        // The message names the id as fixed text rather than reading it from resources.
        if (backBtn == null) throw new NullPointerException("Missing required view with ID: backBtn");
        LottieAnimationView backgroundAnimation = root.findViewById(R.id.backgroundAnimation);
        if (backgroundAnimation == null) throw new NullPointerException("Missing required view with ID: backgroundAnimation");
        LottieAnimationView duplicatesBackgroundAnimation = root.findViewById(R.id.duplicatesBackgroundAnimation);
        if (duplicatesBackgroundAnimation == null) throw new NullPointerException("Missing required view with ID: duplicatesBackgroundAnimation");
        TextView title = root.findViewById(R.id.title);
        if (title == null) throw new NullPointerException("Missing required view with ID: title");
        TextView description = root.findViewById(R.id.description);
        if (description == null) throw new NullPointerException("Missing required view with ID: description");
        LottieAnimationView setupAnim = root.findViewById(R.id.setupAnim);
        if (setupAnim == null) throw new NullPointerException("Missing required view with ID: setupAnim");
        ProgressBar progressBar = root.findViewById(R.id.progressBar);
        if (progressBar == null) throw new NullPointerException("Missing required view with ID: progressBar");
        TextView progressText = root.findViewById(R.id.progressText);
        if (progressText == null) throw new NullPointerException("Missing required view with ID: progressText");
        LinearLayout btnCont = root.findViewById(R.id.btnCont);
        if (btnCont == null) throw new NullPointerException("Missing required view with ID: btnCont");
        TextView btnContText = root.findViewById(R.id.btnContText);
        if (btnContText == null) throw new NullPointerException("Missing required view with ID: btnContText");
        RecyclerView recycler = root.findViewById(R.id.recycler);
        if (recycler == null) throw new NullPointerException("Missing required view with ID: recycler");
        // The root is cast only after every lookup succeeded, so a missing view is reported before
        // a wrong root type.
        return new PushScreenBinding((FrameLayout) root, backBtn, backgroundAnimation, duplicatesBackgroundAnimation, title, description, setupAnim, progressBar, progressText, btnCont, btnContText, recycler);
    }
}
