/*
 * LinearLayoutManager variant that swallows IndexOutOfBoundsException during layout, turns off
 * predictive item animations, and sends smoothScrollToPosition through SlowScroller, whose speed
 * is a fixed time per pixel scaled by screen density.
 */
package com.zenbevex.superapp.utils.decoration.layout_managers

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SlowlyLinearLayoutManager(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
    : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e : IndexOutOfBoundsException) {
            // Inconsistent adapter data during layout is ignored
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {

        val linearSmoothScroller: RecyclerView.SmoothScroller = SlowScroller(recyclerView.context).apply {
            targetPosition = position
        }
        startSmoothScroll(linearSmoothScroller)
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    class SlowScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Returns milliseconds per pixel as 1000 / densityDpi, so at 420 dpi each pixel takes
            // about 2.38 ms and a 1000 px scroll about 2.4 s; LinearSmoothScroller's default of 25
            // / densityDpi is 40 times faster.
            return 1000f / displayMetrics.densityDpi
        }
    }
}
