/*
 * Shows a list of safety tips, each row a rounded picture chosen by the tip's category plus its
 * subtitle and title.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.SafetyTip
import com.bumptech.glide.Glide
import app.binding.ImageTextItemBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class SafetyTipAdapter(
    private val context: Context,
    private var safetyTips: List<SafetyTip>
) : RecyclerView.Adapter<SafetyTipAdapter.SafetyTipViewHolder>() {

    inner class SafetyTipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ImageTextItemBinding.bind(view)

        fun bind(safetyTip: SafetyTip) {
            // Destructuring takes SafetyTip's first three component values in declaration order,
            // so that order must stay subtitle, category, title.
            val (subtitle, category, title) = safetyTip
            // Only "personal" and "financial" have their own picture; any other category gets the
            // third drawable.
            val image = when (category) {
                "personal" -> R.drawable.person_3
                "financial" -> R.drawable.online_marketplace
                else -> R.drawable.callebrity_feels_scam
            }

            Glide.with(context)
                .load(image)
                .transform(RoundedCorners(15))
                .into(binding.icon)

            binding.subtitle.text = subtitle
            binding.title.text = title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafetyTipViewHolder {
        // Inflates against the parent without attaching, so the row layout's own size attributes
        // apply.
        val view = LayoutInflater.from(context).inflate(R.layout.image_text_item, parent, false)
        return SafetyTipViewHolder(view)
    }

    override fun getItemCount(): Int = safetyTips.size

    override fun onBindViewHolder(holder: SafetyTipViewHolder, position: Int) {
        holder.bind(safetyTips[position])
    }
}
