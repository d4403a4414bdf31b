/*
 * Horizontal variant of ScrollHideDelegate. It reports a count of 2, measures a view as its left
 * margin plus its measured width, and slides views out by moving them left.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;

public final class HorizontalAnimator extends ScrollHideDelegate {
    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final <V extends View> int measureWithMargin(@NonNull V v, @NonNull ViewGroup.MarginLayoutParams params) {
        return params.leftMargin + v.getMeasuredWidth();
    }

    @Override
    public final ViewPropertyAnimator slideOut(int i, @NonNull View view) {
        // Negating i moves the view left, so i = 120 gives translationX -120.
        return view.animate().translationX(-i);
    }
}
