/*
 * Supplies ViewPager pages, each a profile card filled from the entry at its position in four
 * parallel lists. instantiateItem adds the card to the container and returns the card's root view
 * as the page key, which isViewFromObject compares against and destroyItem removes.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.binding.ProfileCardBinding2

class ImagePagerAdapter (
    private val firstImages: List<Int>,
    private val secondImages: List<Int>,
    private val titles: List<String>,
    private val subtitles: List<String>,
    private val context: Context
) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        // Only titles sets the page count, so the image and subtitle lists need at least this many
        // entries or binding a page throws.
        return titles.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // The view is not attached during inflation because it is added to the container
        // explicitly once it has been filled.
        val binding = ProfileCardBinding2.inflate(
            LayoutInflater.from(context),
            collection,
            false
        )

        binding.avatarImage.setImageResource(firstImages[position])
        binding.badgeImage.setImageResource(secondImages[position])
        binding.nameText.text = titles[position]
        binding.statusText.text = subtitles[position]

        collection.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(collection: ViewGroup, position: Int, `object`: Any) {
        collection.removeView(`object` as View)
    }
}
