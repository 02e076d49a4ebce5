/*
 * Lists subscription perks in table cards, marking locked perks and offering an info button. Each
 * perk's title is black when unlocked and perk_locked_text when is_blur is set. Unlocked perks
 * with an icon name get a matching drawable, while blurred or icon-less perks get a lock. The info
 * button shows only when the perk carries info and hideInfo is false, and a tap hands the position
 * and info to the PaymentPerkListener.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import app.binding.TableCardBinding
import com.dalvonex.app.R
import com.dalvonex.app.data.response.subscriptions.PaymentInfo
import com.dalvonex.app.data.response.subscriptions.Perks

class PerksAdapter(
    private val perks: List<Perks>,
    private val screen: String,
    private val hideInfo: Boolean,
    private val context: Context,
    private var listener: PaymentPerkListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent, so layout params from the card's root tag are not resolved
        // against the RecyclerView.
        val itemBinding = TableCardBinding.inflate(
            LayoutInflater.from(parent.context),
        )

        return PerkViewHolder(itemBinding)
    }


    override fun getItemCount(): Int {
        return perks.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // onCreateViewHolder only ever returns PerkViewHolder, so this cast holds.
        val perkViewHolder = viewHolder as PerkViewHolder
        perkViewHolder.binding.textTitle.setText(perks[position].text)

        if(!perks[position].is_blur) {
            perkViewHolder.binding.textTitle.setTextColor(Color.BLACK)
        } else{
            perkViewHolder.binding.textTitle.setTextColor(getColor(context, R.color.perk_locked_text))
        }

        // An unknown icon name falls back to the heart drawable. For example, with is_blur false,
        // icon "search" shows search and icon "rocket" shows heart, while is_blur true shows the
        // lock whatever the icon is.
        if (!perks[position].is_blur && perks[position].icon != null) {

            when (perks[position].icon) {
                "preference" -> {
                    perkViewHolder.binding.imageBadge.setImageResource(R.drawable.preference)
                }

                "people" -> {
                    perkViewHolder.binding.imageBadge.setImageResource(R.drawable.people)
                }

                "quotes" -> {
                    perkViewHolder.binding.imageBadge.setImageResource(R.drawable.quotes)
                }

                "search" -> {
                    perkViewHolder.binding.imageBadge.setImageResource(R.drawable.search)
                }

                "private" -> {
                    perkViewHolder.binding.imageBadge.setImageResource(R.drawable.private_icon)
                }

                "star" -> {
                    perkViewHolder.binding.imageBadge.setImageResource(R.drawable.star)
                }

                "globe" -> {
                    perkViewHolder.binding.imageBadge.setImageResource(R.drawable.globe)
                }

                "heart" -> {
                    perkViewHolder.binding.imageBadge.setImageResource(R.drawable.heart)
                }

                "infinity" -> {
                    perkViewHolder.binding.imageBadge.setImageResource(R.drawable.infinity)
                }

                "recheck" -> {
                    perkViewHolder.binding.imageBadge.setImageResource(R.drawable.recheck)
                }

                else -> {
                    perkViewHolder.binding.imageBadge.setImageResource(R.drawable.heart)
                }
            }
        } else {
            perkViewHolder.binding.imageBadge.setImageResource(R.drawable.ic_lock)
        }

        // Set visible on every bind, so the badge always shows whichever drawable was chosen
        // above.
        perkViewHolder.binding.imageBadge.visibility = View.VISIBLE
        // INVISIBLE keeps the icon's space in the row. The click listener is set only in the
        // visible branch, and a hidden view does not receive taps.
        if(perks[position].info != null && !hideInfo){
            perkViewHolder.binding.imageIcon.visibility = View.VISIBLE
            perkViewHolder.binding.imageIcon.setOnClickListener(View.OnClickListener {
                    view: View? -> listener.onPerkInfoClick(position, perks[position].info);
            })
        }else{
            perkViewHolder.binding.imageIcon.visibility = View.INVISIBLE
        }
    }

    /**
     * Receives an info tap along with the tapped perk's position and its payment info.
     */
    interface PaymentPerkListener {
        fun onPerkInfoClick(position: Int, perkInfo: PaymentInfo)
    }

    class PerkViewHolder(val binding: TableCardBinding) :
        RecyclerView.ViewHolder(binding.root)

}
