/*
 * Holds the views of the function preparation screen, passed in ready-made by the caller and kept
 * as final fields. By name, the fields split into a loading set (the loading container, animation,
 * headline, hint, progress pair and loaderNative) and a result set (the result container, icon,
 * title, description and resultNative), plus the back and continue buttons.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of fragment_function_preparation, looked up by ScanPreparationFragment.
 */
public final class FunctionPreparationBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout actionBtnContainer;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final ProgressBar cleanStatusProgressBar;

    @NonNull
    public final TextView cleanStatusProgressText;

    @NonNull
    public final TextView continueBtn;

    @NonNull
    public final LinearLayout importantInfoContainer;

    /**
     * Both ad slots are NativeAdBinding objects rather than views, so the caller must bind each
     * included ad layout before calling the constructor.
     */
    @NonNull
    public final NativeAdBinding loaderNative;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LinearLayout loadingContainer;

    @NonNull
    public final TextView loadingHeadline;

    @NonNull
    public final TextView loadingHintText;

    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final LinearLayout resultContainer;

    @NonNull
    public final TextView resultDescription;

    /**
     * resultIcon is a LottieAnimationView like loadingAnimation, so it shows a Lottie animation
     * rather than a static image.
     */
    @NonNull
    public final LottieAnimationView resultIcon;

    @NonNull
    public final NativeAdBinding resultNative;

    @NonNull
    public final TextView resultTitle;

    /**
     * Stores the arguments in parameter order. The two LottieAnimationView parameters and the two
     * NativeAdBinding parameters sit far apart in the list, so swapping either pair still compiles
     * and mixes up the screen.
     */
    public FunctionPreparationBinding(@NonNull FrameLayout root, @NonNull LinearLayout actionBtnContainer, @NonNull ImageView backBtn, @NonNull ProgressBar cleanStatusProgressBar, @NonNull TextView cleanStatusProgressText, @NonNull TextView continueBtn, @NonNull LinearLayout importantInfoContainer, @NonNull NativeAdBinding loaderNative, @NonNull LottieAnimationView loadingAnimation, @NonNull LinearLayout loadingContainer, @NonNull TextView loadingHeadline, @NonNull TextView loadingHintText, @NonNull LinearLayout progressContainer, @NonNull LinearLayout resultContainer, @NonNull TextView resultDescription, @NonNull LottieAnimationView resultIcon, @NonNull NativeAdBinding resultNative, @NonNull TextView resultTitle) {
        this.root = root;
        this.actionBtnContainer = actionBtnContainer;
        this.backBtn = backBtn;
        this.cleanStatusProgressBar = cleanStatusProgressBar;
        this.cleanStatusProgressText = cleanStatusProgressText;
        this.continueBtn = continueBtn;
        this.importantInfoContainer = importantInfoContainer;
        this.loaderNative = loaderNative;
        this.loadingAnimation = loadingAnimation;
        this.loadingContainer = loadingContainer;
        this.loadingHeadline = loadingHeadline;
        this.loadingHintText = loadingHintText;
        this.progressContainer = progressContainer;
        this.resultContainer = resultContainer;
        this.resultDescription = resultDescription;
        this.resultIcon = resultIcon;
        this.resultNative = resultNative;
        this.resultTitle = resultTitle;
    }
}
