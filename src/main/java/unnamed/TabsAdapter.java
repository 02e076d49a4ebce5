package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvonex.app.concierge.MatchesHeaderFragment;
import com.dalvonex.app.edit.EditProfileFragment;
import com.dalvonex.app.fragments.LikeYouFragment;
import com.dalvonex.app.fragments.MessageFragment;
import com.dalvonex.app.home.HomeFragment;
import com.dalvonex.app.models.enums.BottomTab;

/**
 * HomeActivity's five pages in BottomTab order: discover (the home list), explore (for you, likes
 * and passed), invites (likes received), matches (conversations) and the menu tab, which is the
 * member's own profile to edit (EditProfileFragment: HomeActivity scrolls it to top when the tab is
 * tapped again and badges the tab while the profile is incomplete); the menu itself is NewMenuActivity,
 * opened from the menu button.
 */
public class TabsAdapter extends FragmentPagerAdapter {

    /** userVisibleHint: pages are told through setUserVisibleHint when they are shown, as the tab fragments expect. */
    public TabsAdapter(FragmentManager fragmentManager, boolean userVisibleHint) {
        super(fragmentManager, userVisibleHint ? BEHAVIOR_SET_USER_VISIBLE_HINT : BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public BottomTab getTabAt(int position) {
        return BottomTab.values()[position];
    }

    public int getPosition(BottomTab tab) {
        return tab.ordinal();
    }

    @Override
    public Fragment getItem(int position) {
        switch (getTabAt(position)) {
            case discover: return new HomeFragment();
            case explore: return new MatchesHeaderFragment();
            case invites: return new LikeYouFragment();
            case matches: return new MessageFragment();
            default: return new EditProfileFragment();
        }
    }

    @Override
    public int getCount() {
        return BottomTab.values().length;
    }
}
