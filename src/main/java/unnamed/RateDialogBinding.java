/*
 * Holds typed references to the rate dialog's views so callers reach them without their own
 * lookups. bind walks the inflated dialog tree once, checks each required view in field order and
 * passes them all to the constructor. The fields are final, so a binding always points at the
 * views of the one tree it was made from.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R;

/**
 * The views of dialog_rate, the rate dialog that the activity layout includes as rateDialog: the star selector and the feedback form.
 */
public final class RateDialogBinding {
    /**
     * The dialog's outer view, the same object that bind received, cast to FrameLayout.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * The star-selector panel, a LinearLayout under root; ratingFeedBackScreen is the panel for
     * the feedback form.
     */
    @NonNull
    public final LinearLayout ratingSelectorScreen;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final LottieAnimationView rateDialogAnim;

    @NonNull
    public final TextView rateBtn;

    @NonNull
    public final TextView laterBtn;

    @NonNull
    public final LinearLayout ratingFeedBackScreen;

    @NonNull
    public final EditText ratingFeedBackText;

    @NonNull
    public final TextView sendFeedBackBtn;

    @NonNull
    public final TextView laterFeedBackBtn;

    /**
     * Stores the views as given, with no lookup or null check, so a caller that already holds the
     * views can build a binding; bind is the path that verifies them.
     */
    public RateDialogBinding(@NonNull FrameLayout root, @NonNull LinearLayout ratingSelectorScreen, @NonNull RatingBar ratingBar, @NonNull LottieAnimationView rateDialogAnim, @NonNull TextView rateBtn, @NonNull TextView laterBtn, @NonNull LinearLayout ratingFeedBackScreen, @NonNull EditText ratingFeedBackText, @NonNull TextView sendFeedBackBtn, @NonNull TextView laterFeedBackBtn) {
        this.root = root;
        this.ratingSelectorScreen = ratingSelectorScreen;
        this.ratingBar = ratingBar;
        this.rateDialogAnim = rateDialogAnim;
        this.rateBtn = rateBtn;
        this.laterBtn = laterBtn;
        this.ratingFeedBackScreen = ratingFeedBackScreen;
        this.ratingFeedBackText = ratingFeedBackText;
        this.sendFeedBackBtn = sendFeedBackBtn;
        this.laterFeedBackBtn = laterFeedBackBtn;
    }

    /** Looks up every view in root; a missing one throws NullPointerException naming it. */
    @NonNull
    public static RateDialogBinding bind(@NonNull View root) {
        // Each lookup is followed at once by its check, so the exception names the first missing
        // ID in field order; findViewById searches root and all its descendants.
        LinearLayout ratingSelectorScreen = root.findViewById(R.id.ratingSelectorScreen);
        if (ratingSelectorScreen == null) throw new NullPointerException("Missing required view with ID: ratingSelectorScreen");
        RatingBar ratingBar = root.findViewById(R.id.ratingBar);
        if (ratingBar == null) throw new NullPointerException("Missing required view with ID: ratingBar");
        LottieAnimationView rateDialogAnim = root.findViewById(R.id.rateDialogAnim);
        if (rateDialogAnim == null) throw new NullPointerException("Missing required view with ID: rateDialogAnim");
        TextView rateBtn = root.findViewById(R.id.rateBtn);
        if (rateBtn == null) throw new NullPointerException("Missing required view with ID: rateBtn");
        TextView laterBtn = root.findViewById(R.id.laterBtn);
        if (laterBtn == null) throw new NullPointerException("Missing required view with ID: laterBtn");
        LinearLayout ratingFeedBackScreen = root.findViewById(R.id.ratingFeedBackScreen);
        if (ratingFeedBackScreen == null) throw new NullPointerException("Missing required view with ID: ratingFeedBackScreen");
        EditText ratingFeedBackText = root.findViewById(R.id.ratingFeedBackText);
        if (ratingFeedBackText == null) throw new NullPointerException("Missing required view with ID: ratingFeedBackText");
        TextView sendFeedBackBtn = root.findViewById(R.id.sendFeedBackBtn);
        if (sendFeedBackBtn == null) throw new NullPointerException("Missing required view with ID: sendFeedBackBtn");
        TextView laterFeedBackBtn = root.findViewById(R.id.laterFeedBackBtn);
        if (laterFeedBackBtn == null) throw new NullPointerException("Missing required view with ID: laterFeedBackBtn");
        // root is cast last, so a root that is not a FrameLayout throws ClassCastException only
        // after every child lookup has passed.
        return new RateDialogBinding((FrameLayout) root, ratingSelectorScreen, ratingBar, rateDialogAnim, rateBtn, laterBtn, ratingFeedBackScreen, ratingFeedBackText, sendFeedBackBtn, laterFeedBackBtn);
    }
}
