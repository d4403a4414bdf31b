/*
 * Shows screenshot files as a grid, each with a thumbnail, a file name and a checkbox. The caller
 * hands the list to submitItems and is told after every tap. The selected flag is flipped on the
 * ScreenshotItem itself, so the caller reads the selection from the same objects it passed in.
 */
package unnamed

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R
import java.io.File

/**
 * The grid of screenshots. A tap toggles an item's selection and reports it through
 * [onSelectionChanged]. [totalSize] is what the scan found; [cleanedSize]/[cleanedCount] are what
 * the cleanings removed.
 */
class ScreenshotAdapter(private val onSelectionChanged: () -> Unit) :
    RecyclerView.Adapter<ScreenshotAdapter.ViewHolder>() {

    @JvmField
    var items: List<ScreenshotItem> = emptyList()

    @JvmField
    var totalSize = 0L

    @JvmField
    var cleanedSize = 0L

    @JvmField
    var cleanedCount = 0L

    fun submitItems(list: List<ScreenshotItem>) {
        // Keeps the list by reference and rebinds every row, so no per-item change animations run.
        items = list
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imgGalleryItem)
        val name: TextView = view.findViewById(R.id.imageNameTextView)
        val select: ImageView = view.findViewById(R.id.imgSelect)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.screenshot_item, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // inSampleSize 8 decodes at an eighth of the width and height, so a 1080×2400 screenshot
        // becomes about 135×300. A file that cannot be decoded gives null, which clears the image.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(item.path, BitmapFactory.Options().apply { inSampleSize = 8 }))
        holder.name.text = File(item.path).name
        bindSelection(holder, item)
        // The listener is replaced on each bind and holds this row's item, so a recycled view
        // never toggles an earlier item.
        holder.itemView.setOnClickListener {
            item.selected = !item.selected
            bindSelection(holder, item)
            onSelectionChanged()
        }
    }

    private fun bindSelection(holder: ViewHolder, item: ScreenshotItem) {
        holder.select.setImageResource(if (item.selected) R.drawable.checkbox_enabled else R.drawable.checkbox_disabled)
    }
}
