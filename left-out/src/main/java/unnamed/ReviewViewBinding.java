/*
 * Holds nine non-null view references for one review layout, each set once in the constructor and
 * never reassigned.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.utils.views.rating_bar.SvgRatingBar;

public final class ReviewViewBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final LinearLayout commentContainer;
    @NonNull
    public final EditText commentInput;
    @NonNull
    public final TextView counterText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final SvgRatingBar ratingBar;
    @NonNull
    public final LinearLayout ratingContainer;
    @NonNull
    public final TextView submitLabel;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters arrive in this order, which differs from the field order: title, description,
     * counter, animation, rating bar, rating container, comment input, comment container, submit
     * label. Several share a type (TextView, LinearLayout), so swapped arguments still compile.
     */
    public ReviewViewBinding(@NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView counterText, @NonNull LottieAnimationView animationView, @NonNull SvgRatingBar ratingBar, @NonNull LinearLayout ratingContainer, @NonNull EditText commentInput, @NonNull LinearLayout commentContainer, @NonNull TextView submitLabel) {
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.counterText = counterText;
        this.animationView = animationView;
        this.ratingBar = ratingBar;
        this.ratingContainer = ratingContainer;
        this.commentInput = commentInput;
        this.commentContainer = commentContainer;
        this.submitLabel = submitLabel;
    }
}
