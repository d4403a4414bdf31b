/*
 * A full-size frame with a centred spinner, laid over the activity's content while something
 * loads.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zenbevex.superapp.R

/** The activity's full-screen loading overlay: a spinner over the dimmed content. */
class LoaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        setBackgroundColor(context.getColor(R.color.color_background_main))
        // A clickable view consumes taps, so touches on the overlay do not reach the views beneath
        // it.
        isClickable = true
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** From Android 12 the content under the loader is blurred, so the loader itself is see-through. */
    fun setupForApi31() {
        // Only the background changes; the spinner and the tap blocking stay the same.
        setBackgroundColor(context.getColor(R.color.half_transparent_main))
    }
}
