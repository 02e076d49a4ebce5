/*
 * Shows item values as tappable labels. Selected items are drawn pink with white text, and the
 * rest get one of two backgrounds chosen by alternateStyle. setItems replaces the whole list and
 * the style, then redraws everything, and setListener registers the single click receiver. A tap
 * repaints the label as selected at once and reports the item and its position, but it does not
 * change is_selected, so the next bind restores whatever look the item stores.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextLabelBinding
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.applicationFields.ItemValues

class SelectableItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder, so it is available only after the first holder has been
     * created; bind depends on that order.
     */
    private lateinit var context: Context
    private val items = mutableListOf<ItemValues>()
    private var listener: OnItemClickListener? = null
    /**
     * True gives unselected labels the f6f7fb background and false gives them the a1c6bb one.
     */
    private var alternateStyle = false

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setItems(itemValues: List<ItemValues>, alternateBackground: Boolean) {
        this.items.clear()
        this.items.addAll(itemValues)
        this.alternateStyle = alternateBackground
        // Redraws every row, since both the items and the style may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Other holder types would be skipped, but onCreateViewHolder only creates ItemViewHolder.
        if (viewHolder is ItemViewHolder) {
            viewHolder.bind(items[position], position)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: ItemValues, position: Int)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.text_label, viewGroup, false)
        context = view.context
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = TextLabelBinding.bind(itemView)

        fun bind(itemValues: ItemValues, position: Int) {
            binding.labelText.text = itemValues.name
            if (itemValues.is_selected) {
                binding.contentLayout.setBackgroundResource(R.drawable.pink_rect_bg)
                binding.labelText.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.white,
                        null
                    )
                )
            } else {
                binding.contentLayout.setBackgroundResource(
                    if (alternateStyle) R.drawable.f6f7fb_rect_bg else R.drawable.a1c6bb_rect_bg

                )
                binding.labelText.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.navy_blue,
                        null
                    )
                )
            }

            // With no listener set, a tap still recolours the label but reports nothing.
            binding.contentLayout.setOnClickListener { view: View? ->
                binding.contentLayout.setBackgroundResource(R.drawable.pink_rect_bg)
                binding.labelText.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.white,
                        null
                    )
                )

                listener?.onItemClick(itemValues, position)
            }
        }


    }
}
