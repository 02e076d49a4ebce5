/*
 * Pages through a fixed list of ExclusivityOptions, inflating a new page each time one is needed
 * and filling it with the option's text and duration.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.binding.ItemBinding
import com.dalvonex.app.data.response.home.ExclusivityOptions

class ExclusivityPagerAdapter(
    private val list: List<ExclusivityOptions>,
    private val context: Context
) :
    PagerAdapter() {
    override fun getCount(): Int = list.size
    /**
     * The root view that instantiateItem returns serves as the page key, so an identity check is
     * enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val binding = ItemBinding.inflate(LayoutInflater.from(context), collection, false)
        binding.secondaryText.text = list[position].text
        binding.primaryText.text = list[position].duration
        // The page has to be attached here, and destroyItem removes this same view when the pager
        // drops the page.
        collection.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
}
