/*
 * Holds every view of the dangerous-apps screen in public final fields filled from one
 * constructor, so code that reaches a view through this object does not search the view tree
 * again. Unlike the other bindings here, it has no bind() method and does no lookups or checks of
 * its own: the caller builds it with views it has already found, and each field holds exactly what
 * was passed. Three NativeAdBinding slots and the AutoSelectHintBinding group included layouts.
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

/** The views of the dangerous-apps screen (layout fragment_dangerous_apps), bound by DangerousAppsFragment.onCreateView. */
public final class DangerousAppsBinding {
    /**
     * Fields carry no nullability annotations, so Kotlin callers see platform types, and a null
     * passed in surfaces only when that field is used.
     */
    public final FrameLayout root;
    public final LinearLayout actionsContainer;
    public final ImageView addToProtected;
    public final LottieAnimationView animation;
    /**
     * The hint text is passed in as a field of its own rather than read from the nested
     * autoSelectHint binding.
     */
    public final AutoSelectHintBinding autoSelectHint;
    public final TextView autoSelectHintText;
    public final ImageView backBtn;
    public final LinearLayout centerInfo;
    public final LottieAnimationView centerInfoIcon;
    public final TextView centerInfoMessage;
    /**
     * centerInfoNativeAd, listNative and loaderNative are separate slots, so each can be filled or
     * hidden on its own.
     */
    public final NativeAdBinding centerInfoNativeAd;
    public final ProgressBar cleanStatusProgressBar;
    public final TextView cleanStatusProgressText;
    public final ImageView deselectAll;
    public final TextView foundItemsCount;
    public final TextView foundItemsSize;
    public final TextView freedSize;
    public final TextView generalActionBtn;
    public final TextView generalContBtn;
    public final LinearLayout generalContentBtns;
    public final LinearLayout hintContainer;
    public final NativeAdBinding listNative;
    public final ConstraintLayout loaderAnimationContainer;
    public final NativeAdBinding loaderNative;
    public final TextView mainContBtn;
    public final LinearLayout mainContBtnContainer;
    public final LinearLayout progressContainer;
    public final RecyclerView recycler;
    public final TextView retryScanLink;
    public final TextView searchStatus;
    public final ImageView selectAll;
    public final TextView selectedItemsCount;
    public final LinearLayout sizeInfoContainer;
    public final TextView threatsInfo;
    public final LinearLayout threatsInfoContainer;
    public final TextView title;

    /**
     * Arguments must follow the field order exactly; many neighbours share a type (TextView,
     * LinearLayout, ImageView, NativeAdBinding), so swapping two of them still compiles and binds
     * the wrong view.
     */
    public DangerousAppsBinding(FrameLayout root, LinearLayout actionsContainer, ImageView addToProtected, LottieAnimationView animation, AutoSelectHintBinding autoSelectHint, TextView autoSelectHintText, ImageView backBtn, LinearLayout centerInfo, LottieAnimationView centerInfoIcon, TextView centerInfoMessage, NativeAdBinding centerInfoNativeAd, ProgressBar cleanStatusProgressBar, TextView cleanStatusProgressText, ImageView deselectAll, TextView foundItemsCount, TextView foundItemsSize, TextView freedSize, TextView generalActionBtn, TextView generalContBtn, LinearLayout generalContentBtns, LinearLayout hintContainer, NativeAdBinding listNative, ConstraintLayout loaderAnimationContainer, NativeAdBinding loaderNative, TextView mainContBtn, LinearLayout mainContBtnContainer, LinearLayout progressContainer, RecyclerView recycler, TextView retryScanLink, TextView searchStatus, ImageView selectAll, TextView selectedItemsCount, LinearLayout sizeInfoContainer, TextView threatsInfo, LinearLayout threatsInfoContainer, TextView title) {
        this.root = root;
        this.actionsContainer = actionsContainer;
        this.addToProtected = addToProtected;
        this.animation = animation;
        this.autoSelectHint = autoSelectHint;
        this.autoSelectHintText = autoSelectHintText;
        this.backBtn = backBtn;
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
        this.generalActionBtn = generalActionBtn;
        this.generalContBtn = generalContBtn;
        this.generalContentBtns = generalContentBtns;
        this.hintContainer = hintContainer;
        this.listNative = listNative;
        this.loaderAnimationContainer = loaderAnimationContainer;
        this.loaderNative = loaderNative;
        this.mainContBtn = mainContBtn;
        this.mainContBtnContainer = mainContBtnContainer;
        this.progressContainer = progressContainer;
        this.recycler = recycler;
        this.retryScanLink = retryScanLink;
        this.searchStatus = searchStatus;
        this.selectAll = selectAll;
        this.selectedItemsCount = selectedItemsCount;
        this.sizeInfoContainer = sizeInfoContainer;
        this.threatsInfo = threatsInfo;
        this.threatsInfoContainer = threatsInfoContainer;
        this.title = title;
    }
}
