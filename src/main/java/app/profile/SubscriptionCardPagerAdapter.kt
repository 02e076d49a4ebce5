/*
 * Pages a fixed list of subscription cards in a ViewPager, inflating one card view per position
 * and using that root view as the page's key object. The pager calls instantiateItem to build and
 * attach a page and destroyItem to detach it, and isViewFromObject pairs them by identity. Tapping
 * a card reports its position to the listener.
 */
package app.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.binding.SubscriptionCardBinding
import com.dalvonex.app.domain.model.SubscriptionCardData

class SubscriptionCardPagerAdapter(
    private val subscriptionCards: List<SubscriptionCardData>,
    private val listener: SubscriptionCardListener,
) : PagerAdapter() {

    override fun getCount(): Int = subscriptionCards.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = SubscriptionCardBinding.inflate(
            LayoutInflater.from(container.context), container, false
        )
        val subscriptionCard = subscriptionCards[position]

        binding.subscriptionIcon.setImageResource(subscriptionCard.subscriptionIcon)
        binding.subTitle.text = subscriptionCard.subTitle
        binding.cardBackground.background = subscriptionCard.backgroundGradient

        // The lambda captures this page's position, so a tap reports the tapped card's index.
        binding.root.setOnClickListener { handleCardClick(position, it) }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returns the inflated root view as the key.
        container.removeView(`object` as View)
    }


    private fun handleCardClick(position: Int, view: View) {
        listener.onTabSelected(position)

    }

}
