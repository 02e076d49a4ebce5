/*
 * A ViewPager2 FragmentStateAdapter that builds a fresh StoryItemFragment for each story position
 * when the pager asks, handing it the story and whether it is the last one.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dalvonex.app.stories.StoryItemFragment;

import java.util.List;

/** The story screen's pages: one StoryItemFragment a story, the last one told it is last. */
public class StoryPagerAdapter extends FragmentStateAdapter {
    private final List<StoryItem> items;

    public StoryPagerAdapter(FragmentActivity activity, List<StoryItem> items) {
        super(activity);
        this.items = items;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        StoryItemFragment fragment = new StoryItemFragment();
        // Only the final index is flagged: with three stories, position 2 gets true; with one
        // story, position 0 does.
        fragment.setStoryItem(items.get(position), position == items.size() - 1);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
