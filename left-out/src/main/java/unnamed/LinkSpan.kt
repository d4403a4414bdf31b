/*
 * A clickable text span that keeps a ClickTarget handler in a public field.
 */
package unnamed

import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(
    @JvmField val handler: ClickTarget
) : ClickableSpan() {
    override fun onClick(widget: View) {
    }
}
