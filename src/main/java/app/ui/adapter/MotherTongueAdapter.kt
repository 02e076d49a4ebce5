/*
 * Binds each list entry, cast to MotherTongueItems, into a title panel. Items at the ends get
 * wider outer margins, and the subtitle is shown for entries flagged as a mother tongue. Holders
 * come from ProfileAdapter.BindingViewHolder.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.binding.TitlePanelBinding
import app.util.AppUtils
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems

class MotherTongueAdapter(
    private val adapter: ProfileAdapter,
    private val list: List<*>,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<ProfileAdapter.BindingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileAdapter.BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TitlePanelBinding.inflate(inflater)
        val viewHolder: ProfileAdapter.BindingViewHolder = ProfileAdapter.BindingViewHolder(binding)
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: ProfileAdapter.BindingViewHolder, position: Int) {
        val binding = viewHolder.binding
        val params = binding.panel.layoutParams as MarginLayoutParams
        // These margins are raw pixels, unlike the dp-converted title margin below. The first item
        // gets 20 at the start, the last gets 5 at the start and 20 at the end, and all others get
        // 5 at the start. A one-item list takes the first branch, so it gets no end margin.
        if (position == 0) {
            params.marginStart = 20
            params.marginEnd = 0
        } else if (position == list.size - 1) {
            params.marginStart = 5
            params.marginEnd = 20
        } else {
            params.marginStart = 5
            params.marginEnd = 0
        }

        // Assigning the params again makes the view lay out with the new margins.
        binding.root.layoutParams = params

        val item = list[position] as MotherTongueItems
        binding.title.text = item.name
        val titleParams = binding.title.layoutParams as MarginLayoutParams

        // Both branches set the title margin, because a recycled holder keeps the previous item's
        // value.
        if (item.is_mother_tongue == true) {
            binding.subtitle.visibility = View.VISIBLE
            titleParams.marginStart = AppUtils.dpToPixels(5, recyclerView.context)
            binding.title.layoutParams = titleParams
        } else {
            binding.subtitle.visibility = View.GONE
            titleParams.marginStart = AppUtils.dpToPixels(0, recyclerView.context)
            binding.title.layoutParams = titleParams
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
