/*
 * Shows a header of four image tabs above a paging container whose swiping is turned off, so pages
 * change only when a tab is tapped. Tapping a tab greys the icon of the page currently shown,
 * moves the pager without animation and colours the tapped icon. For the for-you and global tabs
 * it also forwards the click to a MatchesFragment among the child fragments. When the fragment
 * becomes visible again while the second page is showing, it asks a HomeFragment child to enable
 * swipe refresh. Views are bound in onCreateView, so the view fields are null before then.
 */
package com.dalvonex.app.concierge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.customView.CustomViewPager;
import com.dalvonex.app.fragments.MatchesFragment;
import com.dalvonex.app.home.HomeFragment;

import java.util.List;

import unnamed.MatchesPagerAdapter;
import unnamed.SwipeDirection;

public class MatchesHeaderFragment extends Fragment {

    @BindView(R.id.top_bar_for_you)
    public ImageView topBarForYou;
    @BindView(R.id.top_bar_likes)
    public ImageView topBarLikes;
    @BindView(R.id.top_bar_global)
    public ImageView topBarGlobal;
    @BindView(R.id.top_bar_passed)
    public ImageView topBarPassed;
    @BindView(R.id.view_pager)
    public CustomViewPager viewPager;

    /**
     * Visibility from the previous setUserVisibleHint call, so the refresh fires only on a change
     * from hidden to visible.
     */
    public boolean lastVisibleToUser = false;

    /**
     * Enables swipe refresh on the first HomeFragment among the child fragments; nothing happens
     * if none is attached.
     */
    private void refreshHomeFragment() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).enableSwipeRefresh();
                break;
            }
        }
    }

    // Refreshes the home screen when the likes page becomes visible again.
    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        // viewPager is null until onCreateView binds it, so hints that arrive earlier skip the
        // refresh. Example: hints false then true with page 1 showing trigger one refresh, and a
        // second true does not.
        if (viewPager != null  && viewPager.getCurrentItem() == 1 && visibleToUser && !lastVisibleToUser) {
            refreshHomeFragment();
        }
        // Stored after the check so the next call compares against this value.
        lastVisibleToUser = visibleToUser;
    }

    public MatchesHeaderFragment() {
        // Required empty public constructor
    }

    @OnClick({R.id.top_bar_for_you, R.id.top_bar_likes, R.id.top_bar_global, R.id.top_bar_passed})
    public void onTopBarForYou(View view){
        // Greys the icon of the page being left before the new one is coloured. Page 0 is shared
        // by the for-you and global tabs, so both of their icons are greyed there.
        switch(viewPager.getCurrentItem()){
            case 0:
                topBarForYou.setImageResource(R.drawable.for_you_grey);
                topBarGlobal.setImageResource(R.drawable.global_grey);
                break;
            case 1:
                topBarLikes.setImageResource(R.drawable.your_likes_grey);
                break;
            case 2:
                topBarPassed.setImageResource(R.drawable.passgrey);
                break;
        }
        // Any id other than likes or passed falls to page 0, which covers both the for-you and the
        // global tabs.
        if (view.getId() == R.id.top_bar_likes){
            viewPager.setCurrentItem(1, false);
            topBarLikes.setImageResource(R.drawable.your_likes_color);
        }else if(view.getId() == R.id.top_bar_passed){
            viewPager.setCurrentItem(2, false);
            topBarPassed.setImageResource(R.drawable.passpink);
        }else{
            viewPager.setCurrentItem(0, false);
            // Only the tapped one of the two page-0 icons is coloured. Example: tapping global
            // gives global_color and for_you_grey.
            topBarGlobal.setImageResource(view.getId() == R.id.top_bar_global ? R.drawable.global_color : R.drawable.global_grey);
            topBarForYou.setImageResource(view.getId() == R.id.top_bar_for_you ? R.drawable.for_you_color : R.drawable.for_you_grey);

            // Forwards the tap to the first MatchesFragment child only.
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof MatchesFragment) {
                    ((MatchesFragment) fragment).onTopBarClicked(view);
                    break;
                }
            }
        }
    }

    /**
     * Recolours the icons only and leaves the pager on whatever page it shows.
     */
    public void selectForYouTab() {
        topBarGlobal.setImageResource(R.drawable.global_grey);
        topBarForYou.setImageResource(R.drawable.for_you_color);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matches_header, container, false);

        ButterKnife.bind(this, view);

        // The child fragment manager makes the pages children of this fragment, which is where
        // refreshHomeFragment and the tab forwarding look for them.
        viewPager.setAdapter(new MatchesPagerAdapter(getChildFragmentManager()));
        viewPager.setOffscreenPageLimit(3);
        // With swiping disabled, the setCurrentItem calls in the tab handler are the only page
        // changes in this class.
        viewPager.setAllowedSwipeDirection(SwipeDirection.none);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        return view;
    }

}
