/*
 * Shows a fixed list of ScreenType.Item rows in a RecyclerView, each with an icon, a title and a
 * check mark. The list is taken as given and never changed here, so the owner must supply a new
 * adapter or a notify call when a row changes. Every row gets the same background and reports its
 * item to onClick through a throttled listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R

/** The landing screen's checklist: one row per function, marked once its task is done. */
class RowAdapter(
    private val rows: List<ScreenType.Item>,
    private val backgroundRes: Int,
    private val onClick: (ScreenType.Item) -> Unit,
) : RecyclerView.Adapter<RowAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
        val check: ImageView = view.findViewById(R.id.check)
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_push_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        holder.icon.setImageResource(row.iconRes)
        holder.title.setText(row.titleRes)
        // INVISIBLE rather than GONE keeps the check's space, so titles stay aligned whether or
        // not a row is done.
        holder.check.visibility = if (row.checked) View.VISIBLE else View.INVISIBLE
        holder.itemView.setBackgroundResource(backgroundRes)
        // A fresh SafeClickListener per bind, so a recycled holder never keeps the throttle timing
        // or the item of the row it showed before.
        holder.itemView.setOnClickListener(SafeClickListener { onClick(row) })
    }
}
