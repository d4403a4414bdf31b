/*
 * Holds one shared node instance whose toString prints <Head> and whose f is set to -1.
 */
package unnamed

object HeadNodeHolder {
    val HEAD: androidx.compose.ui.e.c
    init {
        val holder = object : androidx.compose.ui.e.c() {
            override fun toString(): String {
                return "<Head>"
            }
        }
        holder.f = -1
        HEAD = holder
    }
}
