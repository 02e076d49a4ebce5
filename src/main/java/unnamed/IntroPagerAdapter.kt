/*
 * Shows each intro question as one ViewPager page holding a single text row, which is built when
 * the pager asks for a position and removed when the pager drops it.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.binding.TextRowBinding
import com.dalvonex.app.data.response.home.edit_profile.IntroQuestion

class IntroPagerAdapter(private val list: List<IntroQuestion>, private val context: Context) : PagerAdapter() {
    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val binding: TextRowBinding = TextRowBinding.inflate(LayoutInflater.from(context), collection, false)
        val question: IntroQuestion = list[position]
        // The label reads as the first choice, the word than, then the second choice, so choices
        // cats and dogs show cats than dogs.
        binding.label.setText(question.first_choice.toString() + " than " + question.second_choice)
        collection.addView(binding.getRoot())
        return binding.getRoot()
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
}
