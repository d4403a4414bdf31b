/*
 * Subclasses supply item storage and holder creation through the abstract members, and this class
 * answers RecyclerView's callbacks by forwarding to them. The view type is ignored, so every row
 * uses one kind of holder. submitItems stores the list and redraws every row.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list adapter over getItems(); subclasses make and bind their own view holders. */
abstract class BaseItemAdapter<T>(protected val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun getItems(): List<T>
    abstract fun setItems(items: List<T>)
    abstract fun onCreateViewHolder(group: ViewGroup): RecyclerView.ViewHolder
    abstract fun onBindViewHolder2(holder: RecyclerView.ViewHolder, position: Int)

    @SuppressLint("NotifyDataSetChanged")
    open fun submitItems(items: List<T>) {
        setItems(items)
        notifyDataSetChanged()
    }

    /**
     * Alias of submitItems, so an override of submitItems changes both.
     */
    fun submitList(items: List<T>) = submitItems(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindViewHolder2(holder, position)

    /**
     * Read from getItems() on every call, so it follows whatever setItems last stored.
     */
    override fun getItemCount() = getItems().size
}
