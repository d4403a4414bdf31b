/*
 * Restyles the MainActivity rate dialog whenever the rating changes. The rate button turns blue
 * for any positive rating and grey at zero, and a rating of exactly 5 also plays the dialog's
 * animation.
 */
package unnamed;

import android.widget.RatingBar;

import com.zenbevex.superapp.R;
import com.zenbevex.superapp.presentation.activity.MainActivity;

public final class RatingColorListener implements RatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;

    public RatingColorListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        // The rating is read from the bar rather than from the callback's float argument.
        float rating = ratingBar.getRating();
        MainActivity mainActivity = this.activity;
        ActivityMainBinding binding = mainActivity.binding;
        if (rating > 0.0f) {
            binding.rateDialog.rateBtn.setBackgroundResource(R.drawable.blue_btn);
        } else {
            binding.rateDialog.rateBtn.setBackgroundResource(R.drawable.grey_btn);
        }
        if (ratingBar.getRating() == 5.0f) {
            mainActivity.binding.rateDialog.rateDialogAnim.playAnimation();
        }
    }
}
