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
        // Reads the bar's own rating rather than the callback argument. A zero rating greys the
        // button and any positive rating turns it blue.
        float rating = ratingBar.getRating();
        MainActivity mainActivity = this.activity;
        FragmentBinding3 fragmentBinding3 = mainActivity.binding;
        if (rating > 0.0f) {
            if (fragmentBinding3 != null) {
                fragmentBinding3.rateLayout.rateButton.setBackgroundResource(R.drawable.blue_btn);
            } else {
                // A null binding ends in an exception rather than a silent skip.
                wn3.h("binding");
                throw null;
            }
        } else if (fragmentBinding3 != null) {
            fragmentBinding3.rateLayout.rateButton.setBackgroundResource(R.drawable.grey_btn);
        } else {
            wn3.h("binding");
            throw null;
        }
        // The animation plays only at exactly five stars.
        if (ratingBar.getRating() == 5.0f) {
            FragmentBinding3 fragmentBinding32 = mainActivity.binding;
            if (fragmentBinding32 != null) {
                fragmentBinding32.rateLayout.animationView.playAnimation();
            } else {
                wn3.h("binding");
                throw null;
            }
        }
    }
}
