package com.zenbevex.superapp.presentation.fragments.trusted

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R
import unnamed.TrustedItem

/**
 * One row per trusted entry (its name and path). A tap toggles the entry's selection and calls
 * [onSelect]; a long press selects it and calls [onUntrust]; [onAction] runs when a row becomes
 * selected for the first time in a selection.
 */
class TrustedListAdapter(
    val items: List<TrustedItem>,
    private val onSelect: () -> Unit,
    private val onUntrust: () -> Unit,
    private val onAction: () -> Unit,
    private val selected: MutableSet<TrustedItem> = mutableSetOf(),
) : RecyclerView.Adapter<TrustedListAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        setPadding(32, 24, 32, 24)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = "${item.name}\n${item.path}"
        holder.text.setBackgroundResource(if (item in selected) R.drawable.item_selected_bg else 0)
        holder.text.setOnClickListener {
            if (!selected.remove(item)) selected.add(item)
            notifyItemChanged(position)
            if (item in selected && selected.size == 1) onAction()
            onSelect()
        }
        holder.text.setOnLongClickListener {
            selected.add(item)
            onUntrust()
            true
        }
    }
}
