/*
 * Edge animation strategy that slides views horizontally: the measured size is width plus right
 * margin, the start offset is 0, and translationX is animated to the given value.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class SlideAnimationStrategy extends EdgeAnimationStrategy {
    @Override
    public final <V extends View> int measureWithRightMargin(@androidx.annotation.NonNull V view, @androidx.annotation.NonNull ViewGroup.MarginLayoutParams params) {
        return view.getMeasuredWidth() + params.rightMargin;
    }

    @Override
    public final int getStartOffset() {
        return 0;
    }

    @Override
    public final ViewPropertyAnimator animateTranslationX(int it, @androidx.annotation.NonNull View view) {
        return view.animate().translationX(it);
    }
}
