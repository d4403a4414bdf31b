/*
 * Touch listener that decides whether a touch falls outside a dialog's content area and, if so,
 * turns it into an event the dialog handles as an outside touch. The content rectangle is the
 * content view's bounds shifted by the left and top insets given at construction. Touches inside
 * it are not consumed.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

public final class OutsideTouchListener implements View.OnTouchListener {

    @NonNull
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public OutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect rect) {
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        // The scaled window touch slop is read once, from the dialog's context.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(@NonNull View view, @NonNull MotionEvent motionEvent) {
        View findViewById = view.findViewById(android.R.id.content);
        int intValue = this.insetLeft + findViewById.getLeft();
        int top = this.insetTop + findViewById.getTop();
        // Returning false lets the view handle touches inside the content.
        if (new RectF(intValue, top, findViewById.getWidth() + intValue, findViewById.getHeight() + top).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // The original event is left unchanged; the copy is rewritten and sent to the dialog.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == 1) {
            // An ACTION_UP copy becomes ACTION_OUTSIDE.
            obtain.setAction(4);
        }
        if (Build.VERSION.SDK_INT < 28) {
            // Below API 28 the copy becomes ACTION_DOWN, placed more than the slop beyond the
            // window's top-left corner; with a slop of 16 it sits at (-17, -17), so the dialog
            // treats it as outside.
            obtain.setAction(0);
            int i = this.touchSlop;
            obtain.setLocation(-(i + 1), -(i + 1));
        }
        // performClick runs before the dialog receives the event, and the dialog's result is
        // returned.
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
