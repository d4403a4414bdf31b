/*
 * Feeds Home's endless informer carousel. Each HomeInformerType constant carries its icon, its
 * label resource and whether its number is a percentage, plus a mutable value, supplier and label.
 * Enum constants are single instances, so those three fields are shared by every adapter and
 * screen in the process, and the last value written is what the next bind shows. InformerAdapter
 * maps a position to a constant, swaps PREMIUM for PREMIUM_SALE when needed, refreshes the value
 * from the supplier and sends taps through onInformerClick.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity

/**
 * The informers of Home's carousel. [value] is set when Home builds the list; [supplier] gives a
 * fresh value (an Int, a Pair of Int and text, or for the premium ones whether to show) when the
 * card is bound.
 */
enum class HomeInformerType(val iconRes: Int, val labelRes: Int, val percent: Boolean = false) {
    PREMIUM(R.drawable.premium_informer_icon, R.string.informer_premium),
    PREMIUM_SALE(R.drawable.premium_sale_informer_icon, R.string.informer_premium_sale),
    DANGEROUS_APPS_COUNTER(R.drawable.dangerous_apps_counter_informer_icon, R.string.informer_dangerous_apps),
    MEMORY_USED(R.drawable.ps_counter_informer_icon, R.string.informer_memory_used, true),
    RAM_USED(R.drawable.ps_counter_informer_icon, R.string.informer_ram_used, true),
    BATTERY_LEFT(R.drawable.ps_counter_informer_icon, R.string.informer_battery_left, true),
    DAYS_OF_PROTECTION(R.drawable.protection_days_counter_informer_icon, R.string.informer_days_of_protection),
    EVERY_CLEANINGS_COUNTER(R.drawable.cleanings_counter_informer_icon, R.string.informer_every_cleanings),
    TOTAL_CLEANINGS_COUNTER(R.drawable.total_cleanings_counter_informer_icon, R.string.informer_total_cleanings),
    TOTAL_CLEARED_MB_COUNTER(R.drawable.total_cleared_counter_informer_icon, R.string.informer_total_cleared),
    SD_CARD_USED(R.drawable.ps_counter_informer_icon, R.string.informer_sd_card_used, true);

    var value: Int? = null
    /**
     * Called on every bind. An Int result replaces value, and a Pair replaces it with its first
     * element only when that element is an Int. Any other result, including null or a Boolean,
     * leaves value as it was.
     */
    var supplier: ((Context) -> Any?)? = null
    var label: InformerText? = null
}

sealed class InformerText {
    class Builder : InformerText() {
        var text = ""
    }
}

/** The endless carousel of [items]: position n shows items[n % size]. */
class InformerAdapter(private val items: List<HomeInformerType>) : RecyclerView.Adapter<InformerAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val value: TextView = view.findViewById(R.id.value)
        val title: TextView = view.findViewById(R.id.title)
    }

    /**
     * Int.MAX_VALUE rows make the list practically endless. An empty list reports 0, so
     * onBindViewHolder never computes a modulo by zero.
     */
    override fun getItemCount() = if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_informer, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val context = holder.itemView.context
        // The premium slot shows the sale informer while the premium one's supplier says no.
        val type = items[position % items.size].let {
            // A missing supplier or any result other than false keeps PREMIUM. When PREMIUM stays,
            // its supplier runs again below, where a Boolean result leaves value unchanged.
            if (it == HomeInformerType.PREMIUM && it.supplier?.invoke(context) == false) HomeInformerType.PREMIUM_SALE else it
        }
        when (val fresh = type.supplier?.invoke(context)) {
            is Int -> type.value = fresh
            is Pair<*, *> -> (fresh.first as? Int)?.let { type.value = it }
        }
        holder.icon.setImageResource(type.iconRes)
        // A null value shows an empty field. With percent set, RAM_USED at 63 shows "63%", while
        // DAYS_OF_PROTECTION at 5 shows "5".
        holder.value.text = type.value?.let { if (type.percent) "$it%" else "$it" } ?: ""
        // A Builder label's text takes precedence over labelRes; any other label, or none, falls
        // back to the string resource.
        holder.title.text = (type.label as? InformerText.Builder)?.text ?: context.getString(type.labelRes)
        // The activity is null when the row's context is not a MainActivity. The listener captures
        // the swapped type, so a sale card's tap is handled as PREMIUM_SALE.
        holder.itemView.setOnClickListener(SafeClickListener { onInformerClick(type, context as? MainActivity) })
    }

    /** The offer and trash informers open their screens; the counters only report the tap. */
    private fun onInformerClick(type: HomeInformerType, activity: MainActivity?) {
        val analytics = Analytics.getInstance()
        // PREMIUM itself, the percent counters and the dangerous-apps counter fall to the else
        // branch and do nothing on tap.
        when (type) {
            HomeInformerType.PREMIUM_SALE -> {
                analytics.logEvent("informer_offer_click")
                FunctionStarter(FunctionConfig.PREMIUM, activity).start()
            }
            HomeInformerType.TOTAL_CLEARED_MB_COUNTER -> {
                analytics.logEvent("informer_trash_click")
                FunctionStarter(FunctionConfig.TRASH, activity).start()
            }
            HomeInformerType.DAYS_OF_PROTECTION -> analytics.logEvent("informer_days_protect_click")
            HomeInformerType.EVERY_CLEANINGS_COUNTER, HomeInformerType.TOTAL_CLEANINGS_COUNTER ->
                analytics.logEvent("informer_cleaning_done_click")
            else -> Unit
        }
    }
}
