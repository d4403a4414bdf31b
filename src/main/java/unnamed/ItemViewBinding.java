/*
 * Holds nine non-null view references for one item layout, each assigned once in the constructor.
 * No inflation or lookup happens here.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemViewBinding {
    @NonNull
    public final ImageView badge;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout root;

    /**
     * Parameters run root, content, title, icon, container, badge, animation, footer, subtitle,
     * which differs from the field order. Swapping the two ImageViews or the two TextViews still
     * compiles but binds the wrong views.
     */
    public ItemViewBinding(@NonNull LinearLayout paramLinearLayout1,
                           @NonNull LinearLayout paramLinearLayout2,
                           @NonNull TextView paramTextView1,
                           @NonNull ImageView paramImageView1,
                           @NonNull RelativeLayout paramRelativeLayout,
                           @NonNull ImageView paramImageView2,
                           @NonNull LottieAnimationView paramLottieAnimationView,
                           @NonNull LinearLayout paramLinearLayout4,
                           @NonNull TextView paramTextView2) {
        this.root = paramLinearLayout1;
        this.content = paramLinearLayout2;
        this.title = paramTextView1;
        this.icon = paramImageView1;
        this.container = paramRelativeLayout;
        this.badge = paramImageView2;
        this.animation = paramLottieAnimationView;
        this.footer = paramLinearLayout4;
        this.subtitle = paramTextView2;
    }
}
