/*
 * Binds a fixed list of tips, given at construction, to tips_item rows and hands the tapped tip
 * back to clickListener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R

/** The tips list: each row names its category, what was found, and opens it ([clickListener]). */
class TipsAdapter(
    private val items: List<ScanCategory2>,
    @JvmField val clickListener: (ScanCategory2) -> Unit,
) : RecyclerView.Adapter<TipsAdapter.Holder>() {

    /**
     * The views are looked up once per holder and reused as rows recycle.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val summary: TextView = view.findViewById(R.id.description)
        val action: TextView = view.findViewById(R.id.actionBtn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.tips_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.setText(item.titleRes)
        holder.summary.text = item.summary
        // A done tip shows its check and opens nothing more.
        holder.action.setText(if (item.enabled) R.string.tip_done else R.string.tip_fix)
        holder.action.isEnabled = !item.enabled
        // The listener is set again on every bind, because a recycled holder would otherwise
        // report the item it showed before.
        holder.action.setOnClickListener(SafeClickListener { clickListener(item) })
    }
}
