/*
 * Holder for two non-null TextViews, kept in the order given and never reassigned.
 */
package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextViewPair {
    @NonNull
    public final TextView firstView;
    @NonNull
    public final TextView secondView;

    public TextViewPair(@NonNull TextView textView, @NonNull TextView textView2) {
        this.firstView = textView;
        this.secondView = textView2;
    }
}
