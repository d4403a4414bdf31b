/*
 * Abstract base that lists, with no implementation or state, the values and decisions a sheet
 * behavior asks of a subclass. These cover the current state, several offsets, an interpolation
 * for a delta, settle, drag and fling checks, and child and parent heights. One action,
 * layoutChild, places a child from its margin parameters, a top and a height. Every method is
 * abstract, so each subclass must supply all fourteen.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class SheetBehaviorDelegate {

  public abstract int getState();

  public abstract int getCollapsedOffset();

  public abstract int getMarginOffset(@NonNull ViewGroup.MarginLayoutParams params);

  public abstract int getMaximumOffset();

  public abstract float getInterpolation(int delta);

  public abstract int getMinimumOffset();

  public abstract int getExpandedOffset();

  public abstract boolean shouldSettle(float yVelocity);

  public abstract <V extends View> int getChildHeight(@NonNull V child);

  public abstract int getParentHeight(@NonNull CoordinatorLayout parent);

  public abstract boolean canDrag(@NonNull View child);

  public abstract boolean isFlingDirection(float xVelocity, float yVelocity);

  public abstract boolean canScrollFling(@NonNull View nestedScrollingChild, float velocity);

  public abstract void layoutChild(@NonNull ViewGroup.MarginLayoutParams params, int top, int height);
}
