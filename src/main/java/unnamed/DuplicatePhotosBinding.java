/*
 * Holds the views of the duplicate photos screen in public final fields, each passed to the
 * constructor and stored as is. Four fields are bindings of their own: the auto-select hint, the
 * native ad, the no-permissions hint and the trash manager hint. Their inner views are reached
 * through those objects. The class has no inflate or bind factory and no getRoot, so the code that
 * finds the views must also build this object. Because the fields cannot be replaced afterwards, a
 * recreated view hierarchy needs a new binding.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/** Views of fragment_duplicate_photos; DuplicatePhotosFragment looks them up and passes them in. */
public final class DuplicatePhotosBinding {
    /**
     * Callers read this field directly, since this class has no getRoot accessor.
     */
    @NonNull public final FrameLayout root;
    @NonNull public final LottieAnimationView animation;
    /**
     * A nested binding: the included hint's own views are reached through it rather than through
     * this class.
     */
    @NonNull public final AutoSelectHintBinding autoSelectHint;
    @NonNull public final ImageView backBtn;
    @NonNull public final RelativeLayout centerInfo;
    @NonNull public final ImageView centerInfoIcon;
    @NonNull public final TextView centerInfoMessage;
    /**
     * Like the hint bindings, the ad slot comes as a NativeAdBinding rather than a bare view.
     */
    @NonNull public final NativeAdBinding centerInfoNativeAd;
    @NonNull public final ProgressBar cleanStatusProgressBar;
    @NonNull public final TextView cleanStatusProgressText;
    @NonNull public final TextView foundItemsCount;
    @NonNull public final TextView foundItemsSize;
    @NonNull public final LinearLayout freeCleaningCounterContainer;
    @NonNull public final TextView freedSize;
    @NonNull public final TextView generalActionBtn;
    @NonNull public final TextView generalContBtn;
    @NonNull public final LinearLayout generalContentBtns;
    @NonNull public final TextView limitsTodayCounter;
    @NonNull public final ImageView noPermHeadLogo;
    @NonNull public final NoPermissionsHintBinding noPermissionsHint;
    @NonNull public final LinearLayout permRequestHint;
    @NonNull public final LinearLayout premiumHintContainer;
    @NonNull public final LinearLayout progressContainer;
    @NonNull public final RecyclerView recycler;
    @NonNull public final NestedScrollView recyclerContainer;
    @NonNull public final TextView searchStatus;
    /**
     * An ImageView, not a check box, so it keeps no checked state of its own.
     */
    @NonNull public final ImageView selectAll;
    @NonNull public final LinearLayout sizeInfoContainer;
    @NonNull public final TextView standardActionBtn;
    @NonNull public final LinearLayout standardBtns;
    @NonNull public final TextView standardContBtn;
    @NonNull public final TrashManagerHintBinding trashManagerHint;

    public DuplicatePhotosBinding(@NonNull FrameLayout root, @NonNull LottieAnimationView animation, @NonNull AutoSelectHintBinding autoSelectHint, @NonNull ImageView backBtn, @NonNull RelativeLayout centerInfo, @NonNull ImageView centerInfoIcon, @NonNull TextView centerInfoMessage, @NonNull NativeAdBinding centerInfoNativeAd, @NonNull ProgressBar cleanStatusProgressBar, @NonNull TextView cleanStatusProgressText, @NonNull TextView foundItemsCount, @NonNull TextView foundItemsSize, @NonNull LinearLayout freeCleaningCounterContainer, @NonNull TextView freedSize, @NonNull TextView generalActionBtn, @NonNull TextView generalContBtn, @NonNull LinearLayout generalContentBtns, @NonNull TextView limitsTodayCounter, @NonNull ImageView noPermHeadLogo, @NonNull NoPermissionsHintBinding noPermissionsHint, @NonNull LinearLayout permRequestHint, @NonNull LinearLayout premiumHintContainer, @NonNull LinearLayout progressContainer, @NonNull RecyclerView recycler, @NonNull NestedScrollView recyclerContainer, @NonNull TextView searchStatus, @NonNull ImageView selectAll, @NonNull LinearLayout sizeInfoContainer, @NonNull TextView standardActionBtn, @NonNull LinearLayout standardBtns, @NonNull TextView standardContBtn, @NonNull TrashManagerHintBinding trashManagerHint) {
        // Each argument goes to the field of the same name, in parameter order. Adding a view
        // needs a field, a parameter and an assignment here, and every caller must pass it in that
        // same position.
        this.root = root;
        this.animation = animation;
        this.autoSelectHint = autoSelectHint;
        this.backBtn = backBtn;
        this.centerInfo = centerInfo;
        this.centerInfoIcon = centerInfoIcon;
        this.centerInfoMessage = centerInfoMessage;
        this.centerInfoNativeAd = centerInfoNativeAd;
        this.cleanStatusProgressBar = cleanStatusProgressBar;
        this.cleanStatusProgressText = cleanStatusProgressText;
        this.foundItemsCount = foundItemsCount;
        this.foundItemsSize = foundItemsSize;
        this.freeCleaningCounterContainer = freeCleaningCounterContainer;
        this.freedSize = freedSize;
        this.generalActionBtn = generalActionBtn;
        this.generalContBtn = generalContBtn;
        this.generalContentBtns = generalContentBtns;
        this.limitsTodayCounter = limitsTodayCounter;
        this.noPermHeadLogo = noPermHeadLogo;
        this.noPermissionsHint = noPermissionsHint;
        this.permRequestHint = permRequestHint;
        this.premiumHintContainer = premiumHintContainer;
        this.progressContainer = progressContainer;
        this.recycler = recycler;
        this.recyclerContainer = recyclerContainer;
        this.searchStatus = searchStatus;
        this.selectAll = selectAll;
        this.sizeInfoContainer = sizeInfoContainer;
        this.standardActionBtn = standardActionBtn;
        this.standardBtns = standardBtns;
        this.standardContBtn = standardContBtn;
        this.trashManagerHint = trashManagerHint;
    }
}
