/*
 * Creates one StoryFragment per story for a ViewPager2. The count follows the caller's list, which
 * is kept by reference rather than copied.
 */
package stories

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalvonex.app.data.response.home.SuccessStories

class StoryPagerAdapter(
    fragment: Fragment,
    storiesList: MutableList<SuccessStories>
) : FragmentStateAdapter(fragment) {

    private val stories: MutableList<SuccessStories> = storiesList

    override fun getItemCount(): Int = stories.size

    /**
     * With 3 stories, only position 2 gives 3 - 1 == 2, so only the last page gets isLastStory
     * true.
     */
    override fun createFragment(position: Int): Fragment = StoryFragment()
        .apply { setStory(stories[position], stories.size - 1 == position) }
}
