/*
 * Asks viewHolder.z to save its hierarchy state into a new SparseArray, and returns that array on
 * every call.
 */
package unnamed

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import kotlin.jvm.internal.Lambda

class SaveViewStateLambda(
    val viewHolder: dt7<View>
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any?
    {
        val array = SparseArray<Parcelable>()
        viewHolder.z.saveHierarchyState(array)
        return array
    }
}
