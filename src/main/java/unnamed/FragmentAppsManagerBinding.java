/*
 * Holds the views of the apps manager screen in public final fields, each passed to the
 * constructor and stored unchanged; getRoot returns the top FrameLayout. Three fields,
 * centerInfoNativeAd, listNative and loaderNative, are NativeAdBinding objects, so their inner
 * views are reached through them. Unlike the other bindings here, nothing carries @NonNull. To
 * Kotlin every field is therefore a platform type, and a null passed in is kept.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of layout fragment_apps_manager that AppsManagerFragment uses; the fragment looks them
 * up in onCreateView.
 */
public final class FragmentAppsManagerBinding {
    /**
     * The fields are final, so a binding stays tied to the views it was built with, and a
     * recreated view hierarchy needs a new instance.
     */
    public final FrameLayout root;
    public final TextView actionBtn;
    public final LinearLayout actionBtnContainer;
    public final LinearLayout actionsContainer;
    public final ImageView addToProtected;
    public final LottieAnimationView animation;
    public final ImageView backBtn;
    public final TextView btnCont;
    public final LinearLayout centerInfo;
    public final ImageView centerInfoIcon;
    public final TextView centerInfoMessage;
    public final NativeAdBinding centerInfoNativeAd;
    public final ProgressBar cleanStatusProgressBar;
    public final TextView cleanStatusProgressText;
    public final ImageView deselectAll;
    public final TextView foundItemsCount;
    public final TextView foundItemsSize;
    public final TextView freedSize;
    public final LinearLayout hintContainer;
    public final NativeAdBinding listNative;
    public final ConstraintLayout loaderAnimationContainer;
    public final NativeAdBinding loaderNative;
    public final LinearLayout progressContainer;
    public final RecyclerView recycler;
    public final TextView searchStatus;
    public final ImageView selectAll;
    public final TextView selectedItemsCount;
    public final LinearLayout sizeInfoContainer;
    public final LinearLayout threatsInfoContainer;

    /**
     * Arguments map to fields of the same name in declaration order. With 29 views, swapping two
     * arguments of the same type, such as two TextViews, still compiles and binds the wrong view,
     * so callers must keep the order exactly.
     */
    public FragmentAppsManagerBinding(FrameLayout root, TextView actionBtn, LinearLayout actionBtnContainer, LinearLayout actionsContainer, ImageView addToProtected, LottieAnimationView animation, ImageView backBtn, TextView btnCont, LinearLayout centerInfo, ImageView centerInfoIcon, TextView centerInfoMessage, NativeAdBinding centerInfoNativeAd, ProgressBar cleanStatusProgressBar, TextView cleanStatusProgressText, ImageView deselectAll, TextView foundItemsCount, TextView foundItemsSize, TextView freedSize, LinearLayout hintContainer, NativeAdBinding listNative, ConstraintLayout loaderAnimationContainer, NativeAdBinding loaderNative, LinearLayout progressContainer, RecyclerView recycler, TextView searchStatus, ImageView selectAll, TextView selectedItemsCount, LinearLayout sizeInfoContainer, LinearLayout threatsInfoContainer) {
        this.root = root;
        this.actionBtn = actionBtn;
        this.actionBtnContainer = actionBtnContainer;
        this.actionsContainer = actionsContainer;
        this.addToProtected = addToProtected;
        this.animation = animation;
        this.backBtn = backBtn;
        this.btnCont = btnCont;
        this.centerInfo = centerInfo;
        this.centerInfoIcon = centerInfoIcon;
        this.centerInfoMessage = centerInfoMessage;
        this.centerInfoNativeAd = centerInfoNativeAd;
        this.cleanStatusProgressBar = cleanStatusProgressBar;
        this.cleanStatusProgressText = cleanStatusProgressText;
        this.deselectAll = deselectAll;
        this.foundItemsCount = foundItemsCount;
        this.foundItemsSize = foundItemsSize;
        this.freedSize = freedSize;
        this.hintContainer = hintContainer;
        this.listNative = listNative;
        this.loaderAnimationContainer = loaderAnimationContainer;
        this.loaderNative = loaderNative;
        this.progressContainer = progressContainer;
        this.recycler = recycler;
        this.searchStatus = searchStatus;
        this.selectAll = selectAll;
        this.selectedItemsCount = selectedItemsCount;
        this.sizeInfoContainer = sizeInfoContainer;
        this.threatsInfoContainer = threatsInfoContainer;
    }

    /**
     * Returns the same FrameLayout stored in root, for callers that expect an accessor.
     */
    public FrameLayout getRoot() {
        return root;
    }
}
