/*
 * Holds a nullable, replaceable Android Context for implementers to share.
 */
package unnamed

import android.content.Context

interface ContextHolder {
    var context: Context?
}
