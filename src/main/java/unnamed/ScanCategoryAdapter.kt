/*
 * Lists the dangerous-apps categories in a RecyclerView, each row showing the category title and
 * how many apps it holds, and passes a tapped category to onClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R

/** The dangerous-apps categories with their app counts (row layout dangerous_apps_category_item). */
class ScanCategoryAdapter(
    private val categories: ArrayList<ScanCategory>,
    private val onClick: (ScanCategory) -> Unit,
) : RecyclerView.Adapter<ScanCategoryAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.categoryName)
        val description: TextView = view.findViewById(R.id.categoryDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.dangerous_apps_category_item, parent, false)
    )

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.name.setText(category.titleRes)
        // The description view carries the app count, not the category's description text; the
        // count is read when the row binds, so a changed apps list shows only after the adapter is
        // notified.
        holder.description.text = category.apps.size.toString()
        // A new throttled listener per bind, so a recycled row reports the category it now shows.
        holder.itemView.setOnClickListener(SafeClickListener { onClick(category) })
    }
}
