package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a list layout. All references are fixed at construction and never null.
 */
public final class ListLayoutBinding {

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Arguments are matched by position, and the parameter order differs from the field
     * declaration order. The three LinearLayouts go to firstRow, secondRow and thirdRow in that
     * order, and five TextViews share one type, so a swap still compiles.
     */
    public ListLayoutBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout, @NonNull TextView textView3, @NonNull LinearLayout linearLayout2, @NonNull TextView textView4, @NonNull LinearLayout linearLayout3, @NonNull TextView textView5, @NonNull RecyclerView recyclerView, @NonNull NativeAdBinding nativeAdBinding) {
        this.rootView = frameLayout;
        this.titleText = textView;
        this.iconImage = imageView;
        this.subtitleText = textView2;
        this.firstRow = linearLayout;
        this.valueText = textView3;
        this.secondRow = linearLayout2;
        this.labelText = textView4;
        this.thirdRow = linearLayout3;
        this.footerText = textView5;
        this.itemList = recyclerView;
        this.emptyStateBinding = nativeAdBinding;
    }

    /**
     * Declared after the constructor but still assigned exactly once there.
     */
    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final NativeAdBinding emptyStateBinding;
}
