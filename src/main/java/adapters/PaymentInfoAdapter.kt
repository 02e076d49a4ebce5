package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvonex.app.R
import com.dalvonex.app.data.response.subscriptions.PaymentInfo
import com.dalvonex.app.data.response.subscriptions.Perks

/**
 * The older paywall's perk table for the chosen plan: each perk with a tick when that plan holds
 * it, and its info icon handing the perk's details to the listener. The caller's plusHidden and
 * hasSubscription flags are taken as given; the table does not vary by them.
 */
class PaymentInfoAdapter(
    private val perks: List<Perks>,
    private val isPremium: Boolean,
    private val isConcierge: Boolean,
    private val isPlus: Boolean,
    plusHidden: Boolean,
    hasSubscription: Boolean,
    private val listener: OnPaymentInfoClickListener
) : RecyclerView.Adapter<PaymentInfoAdapter.PerkHolder>() {

    interface OnPaymentInfoClickListener {
        fun onPaymentInfoSelected(position: Int, paymentInfo: PaymentInfo)
    }

    class PerkHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val info: ImageView = view.findViewById(R.id.info)
        val tick: ImageView = view.findViewById(R.id.tick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PerkHolder(LayoutInflater.from(parent.context).inflate(R.layout.payment_detail_item, parent, false))

    override fun getItemCount() = perks.size

    override fun onBindViewHolder(holder: PerkHolder, position: Int) {
        val perk = perks[position]
        holder.title.text = perk.text
        val included = (isPlus && perk.is_aisle_plus) || (isPremium && perk.is_premium) || (isConcierge && perk.is_concierge)
        holder.tick.visibility = if (included) View.VISIBLE else View.INVISIBLE
        holder.info.setOnClickListener { listener.onPaymentInfoSelected(holder.bindingAdapterPosition, perk.info) }
    }
}
