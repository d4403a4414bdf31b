/*
 * Attaches a hidden helper view to a parent and relays its callbacks to registered Listeners,
 * always from the last registered to the first. A configuration change notifies only when the
 * parent's solid background colour differed. An insets animation callback records, per animation,
 * which sides change, then reports progress, start and end for animations passing a 519 type mask.
 * The helper is added at once, or later from a child's attach listener when attach states differ.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Watches a {@link View} for certain layout-changes, specifically for insets-related changes and
 * notifies its {@link Listener}s.
 */
public final class ViewLayoutTracker {
  public final View overlayView;
  /**
   * Plain ArrayList with no locking; walked backwards, so a listener removing itself at its own
   * index during a callback does not skip others.
   */
  public final ArrayList<Listener> listeners = new ArrayList<>();
  public pl3 currentInsets;
  public pl3 lastInsets = this.currentInsets = pl3.e;
  /**
   * Colour of a ColorDrawable background, and 0 for any other or missing background.
   */
  public int backgroundColor;

  public ViewLayoutTracker(ViewGroup parent) {
    Drawable background = parent.getBackground();
    backgroundColor =
        background instanceof ColorDrawable
            ? ((ColorDrawable) background).getColor()
            : 0;
    // Invisible helper view: it only receives configuration and insets callbacks and draws
    // nothing.
    overlayView =
        new View(parent.getContext()) {
          @Override
          public void onConfigurationChanged(Configuration newConfig) {
            @Nullable Drawable backgroundDrawable = parent.getBackground();
            int newBackgroundColor =
                backgroundDrawable instanceof ColorDrawable
                    ? ((ColorDrawable) backgroundDrawable).getColor()
                    : 0;
            // For example, a theme change that keeps the same colour notifies no one.
            if (backgroundColor == newBackgroundColor) {
              return;
            }
            backgroundColor = newBackgroundColor;

            ArrayList<Listener> listeners = ViewLayoutTracker.this.listeners;
            for (int i = listeners.size() - 1; i >= 0; i--) {
              listeners.get(i).onBackgroundChanged();
            }
          }
        };
    overlayView.setVisibility(View.GONE);
    overlayView.setWillNotDraw(true);
    InsetsListener insetsListener = new InsetsListener(this, 0);
    WeakHashMap<View, hu7> viewAnimators = qs7.a;
    qs7.d.c(overlayView, insetsListener);
    qs7.r(
        overlayView,
        new e08.b(0) {
          // Per-animation side mask set in e, read in d and removed in a; animations that never
          // reach e have no entry and leave all sides at 1.
          private final HashMap<e08, Integer> masks = new HashMap<>();

          @Override
          public void a(e08 animation) {
            ArrayList<Listener> listeners = ViewLayoutTracker.this.listeners;
            // The same 519 test as in b and e, so only tracked animations clear their mask and
            // notify.
            if ((animation.a.d() & 519) != 0) {
              masks.remove(animation);
              for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onAnimationEnd();
              }
            }
          }

          @Override
          public void b(e08 animation) {
            ArrayList<Listener> listeners = ViewLayoutTracker.this.listeners;
            if ((animation.a.d() & 519) != 0) {
              for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onAnimationStart();
              }
            }
          }

          @Override
          public s08 d(s08 insets, List<e08> runningAnimations) {
            ArrayList<Listener> listeners = ViewLayoutTracker.this.listeners;

            // Each side starts at 1 and takes a.a() of any running animation whose mask has that
            // bit; the list is walked from the end, so the earliest animation wins. For example,
            // mask 5 with 0.3 gives left and right 0.3, top and bottom 1.
            RectF alpha = new RectF(1f, 1f, 1f, 1f);
            for (int i = runningAnimations.size() - 1; i >= 0; i--) {
              e08 animation = runningAnimations.get(i);
              @Nullable Integer mask = masks.get(animation);
              if (mask != null) {
                float currentFraction = animation.a.a();
                if ((mask & 1) != 0) {
                  alpha.left = currentFraction;
                }
                if ((mask & 2) != 0) {
                  alpha.top = currentFraction;
                }
                if ((mask & 4) != 0) {
                  alpha.right = currentFraction;
                }
                if ((mask & 8) != 0) {
                  alpha.bottom = currentFraction;
                }
              }
            }
            pl3 show = insets.a_4.h(519);
            pl3 hide = insets.a_4.h(64);
            pl3 insetsDiff = pl3.b(show, hide);
            for (int i = listeners.size() - 1; i >= 0; i--) {
              listeners.get(i).onInsetsApplied();
            }

            // Returned unchanged, so insets pass through to the rest of the hierarchy.
            return insets;
          }

          @Override
          public e08.a e(e08 animation, e08.a bounds) {
            // For example, bounds differing only at left and bottom give 1 | 8 = 9.
            if ((animation.a.d() & 519) != 0) {
              // One bit per side whose value differs: 1 left, 2 top, 4 right, 8 bottom.
              int mask =
                  (bounds.a.a_4 != bounds.b.a_4 ? 1 : 0)
                      | (bounds.a.b != bounds.b.b ? 2 : 0)
                      | (bounds.a.c != bounds.b.c ? 4 : 0)
                      | (bounds.a.d != bounds.b.d ? 8 : 0);
              masks.put(animation, mask);
            }
            return bounds;
          }
        });

    // If a child's attachment state differs from the parent's, adding the overlay view is left
    // to a listener on that child; otherwise the overlay view is added right away.
    @Nullable View anchorView = null;
    // Scanning from the last child means the highest-index mismatching child is used.
    for (int i = parent.getChildCount() - 1; i >= 0; i--) {
      View child = parent.getChildAt(i);
      if (child.isAttachedToWindow() != parent.isAttachedToWindow()) {
        anchorView = child;
        break;
      }
    }
    if (anchorView == null) {
      // Inserted as the first child, shifting existing children's indices by one.
      parent.addView(overlayView, 0);
    } else {
      anchorView.addOnAttachStateChangeListener(new AttachStateListener(parent, overlayView));
    }
  }

  public interface Listener {
    void onInsetsChanged(pl3 preInsets, pl3 postInsets);

    void onBackgroundChanged();

    void onInsetsApplied();

    void onAnimationEnd();

    void onAnimationStart();
  }
}
