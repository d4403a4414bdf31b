/*
 * Gives typed access to the rewarded wait dialog's root and its Lottie animation; bind casts the
 * given view and finds the animation beneath it.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R;

/** Holds the views of the rewarded-ad wait dialog (layout dialog_rewarded_download). */
public final class RewardedDownloadDialogBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LottieAnimationView animation;

    private RewardedDownloadDialogBinding(@NonNull FrameLayout root, @NonNull LottieAnimationView animation) {
        this.root = root;
        this.animation = animation;
    }

    @NonNull
    public static RewardedDownloadDialogBinding bind(@NonNull View view) {
        // findViewById searches view and its descendants, and the cast throws ClassCastException
        // if view is not a FrameLayout.
        return new RewardedDownloadDialogBinding((FrameLayout) view, view.findViewById(R.id.animation));
    }
}
