/*
 * Binds the screenshots layout and names its views by their role on this screen rather than by
 * their ids. inflate builds the tree, and the private constructor looks up each view by id once.
 * The empty-state ad slot and the trash hint come back as nested bindings, and all other fields
 * are plain views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R;

/** The views of the screenshots screen (layout fragment_screen_shots). */
public final class FragmentScreenShotsBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final ImageView closeButton;
    @NonNull public final LinearLayout loadingView;
    @NonNull public final LottieAnimationView loadingAnimation;
    @NonNull public final TextView loadingText;
    @NonNull public final LinearLayout progressGroup;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextView percentText;
    @NonNull public final TextView statusText;
    @NonNull public final RelativeLayout emptyState;
    @NonNull public final ImageView emptyStateImage;
    @NonNull public final TextView emptyStateTitle;
    @NonNull public final TextView emptyStateDescription;
    @NonNull public final NativeAdBinding adContainer;
    @NonNull public final LinearLayout contentView;
    @NonNull public final LinearLayout resultsHeader;
    @NonNull public final LinearLayout defaultStateView;
    @NonNull public final TextView itemsCountText;
    @NonNull public final LinearLayout selectedStateView;
    @NonNull public final TextView selectedCountText;
    @NonNull public final RecyclerView recycler;
    @NonNull public final TextView actionButton;
    @NonNull public final TextView nextButton;
    @NonNull public final TrashManagerHintBinding trashHint;
    @NonNull public final LinearLayout trashInfo;

    /**
     * These ids are the same ones the junk and trash bindings use, so field names and ids differ
     * here. For example, closeButton reads backBtn, loadingView reads loaderAnimationContainer,
     * emptyState reads centerInfo and contentView reads recyclerContainer. When renaming an id,
     * search for the id rather than the field.
     */
    private FragmentScreenShotsBinding(@NonNull View v) {
        this.root = (FrameLayout) v;
        this.closeButton = v.findViewById(R.id.backBtn);
        this.loadingView = v.findViewById(R.id.loaderAnimationContainer);
        this.loadingAnimation = v.findViewById(R.id.animation);
        this.loadingText = v.findViewById(R.id.loadingHintText);
        this.progressGroup = v.findViewById(R.id.progressContainer);
        // progressBar and percentText read the cleanStatus ids, which match the progress pair in
        // the other bindings.
        this.progressBar = v.findViewById(R.id.cleanStatusProgressBar);
        this.percentText = v.findViewById(R.id.cleanStatusProgressText);
        this.statusText = v.findViewById(R.id.searchStatus);
        this.emptyState = v.findViewById(R.id.centerInfo);
        this.emptyStateImage = v.findViewById(R.id.centerInfoIcon);
        this.emptyStateTitle = v.findViewById(R.id.centerInfoTitle);
        this.emptyStateDescription = v.findViewById(R.id.centerInfoDescription);
        this.adContainer = NativeAdBinding.bind(v.findViewById(R.id.centerInfoNativeAd));
        this.contentView = v.findViewById(R.id.recyclerContainer);
        this.resultsHeader = v.findViewById(R.id.sizeInfoContainer);
        // defaultStateView reads standardBtns and selectedStateView reads generalContentBtns. Each
        // has its own count text right after it.
        this.defaultStateView = v.findViewById(R.id.standardBtns);
        this.itemsCountText = v.findViewById(R.id.foundItemsCount);
        this.selectedStateView = v.findViewById(R.id.generalContentBtns);
        this.selectedCountText = v.findViewById(R.id.selectedItemsCount);
        this.recycler = v.findViewById(R.id.recycler);
        this.actionButton = v.findViewById(R.id.actionBtn);
        // nextButton reads contBtn, while actionButton above reads actionBtn.
        this.nextButton = v.findViewById(R.id.contBtn);
        // The trash hint is wrapped with its binding's constructor, whereas the ad slot above goes
        // through NativeAdBinding.bind.
        this.trashHint = new TrashManagerHintBinding(v.findViewById(R.id.trashManagerHint));
        this.trashInfo = v.findViewById(R.id.trashInfoContainer);
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentScreenShotsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached to get the layout root back, attaches it only when asked, then looks
        // up the views. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_screen_shots, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentScreenShotsBinding(root);
    }
}
