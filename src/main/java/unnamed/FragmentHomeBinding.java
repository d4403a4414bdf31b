/*
 * Holds the views of the home layout as public final fields, so the home screen can reach them
 * without looking them up again. The object does no lookup itself. Whoever builds it finds each
 * view and passes it to the constructor, so every reference stays fixed for the life of that
 * inflated tree. Nothing here inflates or binds, so a new layout needs a new instance.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_home, looked up by HomeFragment.
 */
public final class FragmentHomeBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView btnPremiumHead;

    @NonNull
    public final ImageView btnSettingsHead;

    /**
     * The progress bar and its text form one pair, and the same field names recur in the junk,
     * trash and preparation bindings.
     */
    @NonNull
    public final ProgressBar cleanStatusProgressBar;

    @NonNull
    public final TextView cleanStatusProgressText;

    @NonNull
    public final LinearLayout funcButtonsContainer;

    @NonNull
    public final ImageView hintArrow;

    @NonNull
    public final ImageView hintClose;

    @NonNull
    public final LinearLayout hintContainer;

    @NonNull
    public final TextView hintContinueSetup;

    @NonNull
    public final TextView hintDescription;

    @NonNull
    public final RecyclerView informersRecycler;

    /**
     * quickStartBtn is a LinearLayout rather than a Button, so click handling goes on the whole
     * container.
     */
    @NonNull
    public final LinearLayout quickStartBtn;

    public FragmentHomeBinding(@NonNull FrameLayout root, @NonNull ImageView btnPremiumHead, @NonNull ImageView btnSettingsHead, @NonNull ProgressBar cleanStatusProgressBar, @NonNull TextView cleanStatusProgressText, @NonNull LinearLayout funcButtonsContainer, @NonNull ImageView hintArrow, @NonNull ImageView hintClose, @NonNull LinearLayout hintContainer, @NonNull TextView hintContinueSetup, @NonNull TextView hintDescription, @NonNull RecyclerView informersRecycler, @NonNull LinearLayout quickStartBtn) {
        this.root = root;
        this.btnPremiumHead = btnPremiumHead;
        this.btnSettingsHead = btnSettingsHead;
        this.cleanStatusProgressBar = cleanStatusProgressBar;
        this.cleanStatusProgressText = cleanStatusProgressText;
        this.funcButtonsContainer = funcButtonsContainer;
        this.hintArrow = hintArrow;
        this.hintClose = hintClose;
        this.hintContainer = hintContainer;
        this.hintContinueSetup = hintContinueSetup;
        this.hintDescription = hintDescription;
        this.informersRecycler = informersRecycler;
        this.quickStartBtn = quickStartBtn;
    }
}
