package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalvonex.app.concierge.YourLikesFragment;
import com.dalvonex.app.home.HomeFragment;

/** The three pages under the explore header: the home list, the profiles the user liked, and those it passed. */
public class MatchesPagerAdapter extends FragmentPagerAdapter {
    public MatchesPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) return new HomeFragment();
        YourLikesFragment fragment = new YourLikesFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_PASSED_LIST", position == 2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() { return 3; }
}
