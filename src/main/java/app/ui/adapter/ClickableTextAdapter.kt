/*
 * Shows a list of strings as tappable rows, each with its first '@' removed, and reports a tapped
 * row's position to onItemClickListener. RecyclerView creates a TextViewHolder per visible row,
 * and onBindViewHolder passes only the position, so bindItem reads listData itself. listData is a
 * plain var, so assigning it does not refresh the list.
 */
package app.ui.adapter

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClickableItemBinding
import app.util.disableViewTemporarily
import com.dalvonex.app.R

class ClickableTextAdapter(
    var listData: List<String> = emptyList(),
    var onItemClickListener: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<ClickableTextAdapter.TextViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val binding = ClickableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.bindItem(position)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    inner class TextViewHolder(val binding: ClickableItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured when the holder is created, before any click restyles it, so every bind can
         * restore the untouched look on a recycled holder.
         */
        private val defaultTextColors = binding.textView.textColors
        private val defaultBackground = binding.container.background

        fun bindItem(position: Int) {
            // Removes only the first '@': "ab@cd" becomes "abcd" and "a@b@c" becomes "ab@c". A
            // string without '@' stays whole, because substringAfter falls back to the empty
            // string.
            val text = "" + listData[position].substringBefore('@') + listData[position].substringAfter('@', "")

            binding.textView.text = SpannableString(text)
            binding.textView.isSelected = false
            binding.textView.setTextColor(defaultTextColors)
            binding.container.background = defaultBackground

            // A tap on the text highlights both the text and the background, and passes on the
            // position captured when the row was bound.
            binding.textView.setOnClickListener {
                it.disableViewTemporarily()
                binding.textView.isSelected = true
                binding.textView.setTextColor(ResourcesCompat.getColor(binding.textView.resources, R.color.white, null))
                binding.container.setBackgroundResource(R.drawable.view_cornered_border_radius6_light_brand_color)
                onItemClickListener?.invoke(position)
            }

            // A tap elsewhere on the row changes only the background and leaves the text colour as
            // bound.
            itemView.setOnClickListener {
                it.disableViewTemporarily()
                binding.container.setBackgroundResource(R.drawable.view_cornered_border_radius6_light_brand_color)
                onItemClickListener?.invoke(position)
            }
        }
    }
}
