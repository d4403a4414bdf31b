/*
 * Holds typed references to the views of the fragment_big_files layout. inflate creates the view
 * tree and passes it to bind, which looks up each id and hands the results to the constructor by
 * position. Field names do not follow the ids, so each field's comment names the id that fills it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R;

public final class FragmentMainBinding {

    /**
     * Filled from the view with id selectAll.
     */
    @NonNull
    public final ImageView badgeImage;

    /**
     * Filled from the view with id sizeInfoContainer.
     */
    @NonNull
    public final LinearLayout bottomLeftLayout;

    /**
     * Filled from the view with id startCleanBtn.
     */
    @NonNull
    public final LinearLayout bottomRightLayout;

    /**
     * Filled from the view with id selectedItemsCount.
     */
    @NonNull
    public final TextView captionText;

    /**
     * Filled from the view with id actionsContainer.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Filled from the view with id loaderAnimationContainer.
     */
    @NonNull
    public final ConstraintLayout constraintContainer;

    /**
     * Filled from the view with id addToProtected.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Filled from the view with id foundItemsCount.
     */
    @NonNull
    public final TextView primaryText;

    /**
     * The inflated layout's top view itself, cast to FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Filled from the view with id foundItemsSize.
     */
    @NonNull
    public final TextView secondaryText;

    /**
     * Filled from the view with id freedSize.
     */
    @NonNull
    public final TextView tertiaryText;

    /**
     * Filled from the view with id actionBtn.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are purely positional. Many parameters share a type (eleven TextViews, nine
     * LinearLayouts, six ImageViews), so a misordered argument compiles and silently binds the
     * wrong view.
     */
    public FragmentMainBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView, @NonNull LottieAnimationView lottieAnimationView, @NonNull ImageView imageView2, @NonNull CategoryBinding categoryBinding, @NonNull LinearLayout linearLayout3, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView3, @NonNull TextView textView3, @NonNull NativeAdBinding nativeAdBinding, @NonNull ProgressBar progressBar, @NonNull TextView textView4, @NonNull ImageView imageView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull LinearLayout linearLayout4, @NonNull CategoryBinding categoryBinding2, @NonNull ConstraintLayout constraintLayout, @NonNull NativeAdBinding nativeAdBinding2, @NonNull CategoryBinding categoryBinding3, @NonNull ImageView imageView5, @NonNull NoPermissionsHintBinding noPermissionsBinding, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull RecyclerView recyclerView, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull ImageView imageView6, @NonNull TextView textView10, @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8, @NonNull TextView textView11, @NonNull TrashManagerHintBinding trashHintBinding, @NonNull CategoryBinding categoryBinding4, @NonNull LinearLayout counterLayout) {
        this.rootView = frameLayout;
        this.titleText = textView;
        this.headerLayout = linearLayout;
        this.contentLayout = linearLayout2;
        this.iconImage = imageView;
        this.loadingAnimation = lottieAnimationView;
        this.closeButton = imageView2;
        this.toolbarBinding = categoryBinding;
        this.footerLayout = linearLayout3;
        this.subtitleText = textView2;
        this.topBar = relativeLayout;
        this.backImage = imageView3;
        this.countText = textView3;
        this.emptyStateBinding = nativeAdBinding;
        this.progressBar = progressBar;
        this.statusText = textView4;
        this.thumbnailImage = imageView4;
        this.primaryText = textView5;
        this.secondaryText = textView6;
        this.tertiaryText = textView7;
        this.actionLayout = linearLayout4;
        this.searchBarBinding = categoryBinding2;
        this.constraintContainer = constraintLayout;
        this.errorStateBinding = nativeAdBinding2;
        this.navBarBinding = categoryBinding3;
        this.overlayImage = imageView5;
        this.sideMenuBinding = noPermissionsBinding;
        this.leftPanel = linearLayout5;
        this.rightPanel = linearLayout6;
        this.itemList = recyclerView;
        this.hintText = textView8;
        this.valueText = textView9;
        this.badgeImage = imageView6;
        this.captionText = textView10;
        this.bottomLeftLayout = linearLayout7;
        this.bottomRightLayout = linearLayout8;
        this.footnoteText = textView11;
        this.statusBinding = trashHintBinding;
        this.dialogBinding = categoryBinding4;
        this.counterLayout = counterLayout;
    }

    /**
     * Filled from the view with id actionBtnContainer.
     */
    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Filled from the view with id animation.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;

    /**
     * Filled from the view with id backBtn.
     */
    @NonNull
    public final ImageView closeButton;

    /**
     * Wraps the view with id big.
     */
    @NonNull
    public final CategoryBinding toolbarBinding;

    /**
     * Filled from the view with id btnCont.
     */
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Filled from the view with id btnContText.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Filled from the view with id centerInfo.
     */
    @NonNull
    public final RelativeLayout topBar;

    /**
     * Filled from the view with id centerInfoIcon.
     */
    @NonNull
    public final ImageView backImage;

    /**
     * Filled from the view with id centerInfoMessage.
     */
    @NonNull
    public final TextView countText;

    /**
     * Wraps the native ad view with id centerInfoNativeAd.
     */
    @NonNull
    public final NativeAdBinding emptyStateBinding;

    /**
     * Filled from the view with id cleanStatusProgressBar.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Filled from the view with id cleanStatusProgressText.
     */
    @NonNull
    public final TextView statusText;

    /**
     * Filled from the view with id deselectAll.
     */
    @NonNull
    public final ImageView thumbnailImage;

    /**
     * Filled from the view with id hintContainer.
     */
    @NonNull
    public final LinearLayout actionLayout;

    /**
     * Wraps the view with id huge.
     */
    @NonNull
    public final CategoryBinding searchBarBinding;

    /**
     * Wraps the native ad view with id loaderNative.
     */
    @NonNull
    public final NativeAdBinding errorStateBinding;

    /**
     * Wraps the view with id medium.
     */
    @NonNull
    public final CategoryBinding navBarBinding;

    /**
     * Filled from the view with id noPermHeadLogo.
     */
    @NonNull
    public final ImageView overlayImage;

    /**
     * Wraps the view with id noPermissionsHint.
     */
    @NonNull
    public final NoPermissionsHintBinding sideMenuBinding;

    /**
     * Filled from the view with id permRequestHint.
     */
    @NonNull
    public final LinearLayout leftPanel;

    /**
     * Filled from the view with id progressContainer.
     */
    @NonNull
    public final LinearLayout rightPanel;

    /**
     * Filled from the view with id recycler.
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * Filled from the view with id retryScanLink.
     */
    @NonNull
    public final TextView hintText;

    /**
     * Filled from the view with id searchStatus.
     */
    @NonNull
    public final TextView valueText;

    /**
     * Filled from the view with id title.
     */
    @NonNull
    public final TextView footnoteText;

    /**
     * Wraps the view with id trashManagerHint.
     */
    @NonNull
    public final TrashManagerHintBinding statusBinding;

    /**
     * Wraps the view with id veryBig.
     */
    @NonNull
    public final CategoryBinding dialogBinding;

    /** The container of the four size cards (id bigFileTypes). */
    @NonNull
    public final LinearLayout counterLayout;

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout parameters. The
        // view is added by hand only when attachToParent is true, and a null parent in that case
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_big_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Ids in the constructor's order: a = root, then the layout ids alphabetically. */
    @NonNull
    public static FragmentMainBinding bind(@NonNull View v) {
        // findViewById is generic, so each result is cast to its parameter's type, and a view of
        // another type throws ClassCastException. The ids big, medium, huge and veryBig each get
        // their own CategoryBinding, and the two hint ids are wrapped in their own binding
        // classes.
        FragmentMainBinding b = new FragmentMainBinding((FrameLayout) v, v.findViewById(R.id.actionBtn),
                v.findViewById(R.id.actionBtnContainer), v.findViewById(R.id.actionsContainer),
                v.findViewById(R.id.addToProtected), v.findViewById(R.id.animation), v.findViewById(R.id.backBtn),
                CategoryBinding.bind(v.findViewById(R.id.big)), v.findViewById(R.id.btnCont),
                v.findViewById(R.id.btnContText), v.findViewById(R.id.centerInfo), v.findViewById(R.id.centerInfoIcon),
                v.findViewById(R.id.centerInfoMessage), NativeAdBinding.bind(v.findViewById(R.id.centerInfoNativeAd)),
                v.findViewById(R.id.cleanStatusProgressBar), v.findViewById(R.id.cleanStatusProgressText),
                v.findViewById(R.id.deselectAll), v.findViewById(R.id.foundItemsCount),
                v.findViewById(R.id.foundItemsSize), v.findViewById(R.id.freedSize), v.findViewById(R.id.hintContainer),
                CategoryBinding.bind(v.findViewById(R.id.huge)), v.findViewById(R.id.loaderAnimationContainer),
                NativeAdBinding.bind(v.findViewById(R.id.loaderNative)), CategoryBinding.bind(v.findViewById(R.id.medium)),
                v.findViewById(R.id.noPermHeadLogo),
                new NoPermissionsHintBinding(v.findViewById(R.id.noPermissionsHint)),
                v.findViewById(R.id.permRequestHint), v.findViewById(R.id.progressContainer),
                v.findViewById(R.id.recycler), v.findViewById(R.id.retryScanLink), v.findViewById(R.id.searchStatus),
                v.findViewById(R.id.selectAll), v.findViewById(R.id.selectedItemsCount),
                v.findViewById(R.id.sizeInfoContainer), v.findViewById(R.id.startCleanBtn), v.findViewById(R.id.title),
                new TrashManagerHintBinding(v.findViewById(R.id.trashManagerHint)),
                CategoryBinding.bind(v.findViewById(R.id.veryBig)), v.findViewById(R.id.bigFileTypes));
        return b;
    }
}
