/*
 * Applies a Presenter's minimal mode and UX state to its controller views each time it runs, so it
 * can be posted as a Runnable. It reads timeBar, minimalControls, buttonViews, minimalMode and
 * uxState from the shared Presenter. It writes view visibility, the time bar's bottom margin and
 * two fields of an exoplayer time bar. Each run therefore reflects whatever the Presenter holds at
 * that moment.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.R$dimen;

import java.util.ArrayList;

public final class ControllerVisibilityUpdater implements Runnable {
    public final Presenter presenter;

    public ControllerVisibilityUpdater(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        Presenter presenter = this.presenter;
        View view = presenter.timeBar;
        View minimalControls = presenter.minimalControls;
        if (minimalControls != null) {
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the minimal controls show only in
            // minimal mode and keep their layout space otherwise.
            minimalControls.setVisibility(presenter.minimalMode ? 0 : 4);
        }
        if (view != null) {
            // In minimal mode the time bar's bottom margin drops to 0; otherwise it gets the
            // exo_styled_progress_margin_bottom dimension in pixels. setLayoutParams is called
            // again so that the changed margin is laid out.
            int marginBottom = presenter.controlView.getResources().getDimensionPixelSize(R$dimen.exo_styled_progress_margin_bottom);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = presenter.minimalMode ? 0 : marginBottom;
                view.setLayoutParams(layoutParams);
            }
            if (view instanceof com.google.android.exoplayer2.ui.b) {
                com.google.android.exoplayer2.ui.b timeBar = (com.google.android.exoplayer2.ui.b) view;
                Rect seekBounds = timeBar.c;
                ValueAnimator animator = timeBar.G;
                if (presenter.minimalMode) {
                    if (animator.isStarted()) {
                        animator.cancel();
                    }
                    timeBar.I = true;
                    timeBar.H = 0.0f;
                    timeBar.invalidate(seekBounds);
                } else {
                    int uxState = presenter.uxState;
                    if (uxState == 1) {
                        if (animator.isStarted()) {
                            animator.cancel();
                        }
                        timeBar.I = false;
                        timeBar.H = 0.0f;
                        timeBar.invalidate(seekBounds);
                    } else if (uxState != 3) {
                        if (animator.isStarted()) {
                            animator.cancel();
                        }
                        timeBar.I = false;
                        timeBar.H = 1.0f;
                        timeBar.invalidate(seekBounds);
                    }
                }
            }
        }
        ArrayList buttonViews = presenter.buttonViews;
        int size = buttonViews.size();
        int i = 0;
        // A button becomes INVISIBLE (4) only when minimal mode is on and
        // Presenter.shouldHideInMinimalMode accepts it; every other button becomes VISIBLE (0), so
        // leaving minimal mode brings back every button.
        while (i < size) {
            View button = (View) buttonViews.get(i);
            i++;
            button.setVisibility(presenter.minimalMode && Presenter.shouldHideInMinimalMode(button) ? 4 : 0);
        }
    }
}
