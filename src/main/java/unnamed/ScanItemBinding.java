/*
 * Wraps one quick-scan card's views so the scan screen can set its animation, step text, counter
 * and result without lookups; bind takes the card's root view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.zenbevex.superapp.R;

/** One card of the quick scan (layout scan_item): its animation, step text, step counter and result. */
public final class ScanItemBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final LottieAnimationView animation;
    @NonNull public final TextView title;
    @NonNull public final TextView counter;
    @NonNull public final TextView value;

    /**
     * The root is cast to LinearLayout, and the four children are found under it; findViewById
     * searches the root and all its descendants.
     */
    private ScanItemBinding(@NonNull View v) {
        this.root = (LinearLayout) v;
        this.animation = v.findViewById(R.id.animation);
        this.title = v.findViewById(R.id.title);
        this.counter = v.findViewById(R.id.counter);
        this.value = v.findViewById(R.id.value);
    }

    @NonNull
    public static ScanItemBinding bind(@NonNull View rootView) {
        return new ScanItemBinding(rootView);
    }
}
