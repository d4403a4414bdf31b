/*
 * Holds typed references to the views of the fragment_personalized_tips layout. inflate builds the
 * view tree and fills every field, by position, from the id of the same name. The one exception is
 * emptyStateBinding, which wraps the tipsNativeAd view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevex.superapp.R;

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
     * The parameter order interleaves the rows with the texts (title, icon, subtitle, firstRow,
     * value, secondRow, label, thirdRow, footer). inflate must pass its arguments in this same
     * order, and swapping two TextViews would still compile.
     */
    public ListLayoutBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout, @NonNull TextView textView3, @NonNull LinearLayout linearLayout2, @NonNull TextView textView4, @NonNull LinearLayout linearLayout3, @NonNull TextView textView5, @NonNull RecyclerView recyclerView, @NonNull NativeAdBinding nativeAdBinding, @NonNull TextView header) {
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
        this.header = header;
    }

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final NativeAdBinding emptyStateBinding;

    /** The Done button: shows the scan's results. */
    @NonNull
    public final TextView header;

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the parent only supplies layout parameters. The
        // view is added by hand when attachToParent is true, which requires a non-null parent.
        View v = inflater.inflate(R.layout.fragment_personalized_tips, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        // Each findViewById result is cast to its parameter's type through generic inference, so
        // an id that points at a different widget type throws ClassCastException here.
        return new ListLayoutBinding((FrameLayout) v, v.findViewById(R.id.titleText), v.findViewById(R.id.iconImage), v.findViewById(R.id.subtitleText),
                v.findViewById(R.id.firstRow), v.findViewById(R.id.valueText), v.findViewById(R.id.secondRow), v.findViewById(R.id.labelText),
                v.findViewById(R.id.thirdRow), v.findViewById(R.id.footerText), v.findViewById(R.id.itemList),
                NativeAdBinding.bind(v.findViewById(R.id.tipsNativeAd)), v.findViewById(R.id.header));
    }
}
