/*
 * Plain holder for the root LinearLayout, icon ImageView and label TextView of one item layout,
 * each fixed at construction and marked non-null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemHolderViews {
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView icon;
    @NonNull public final TextView label;

    public ItemHolderViews(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = linearLayout;
        this.icon = imageView;
        this.label = textView;
    }
}
