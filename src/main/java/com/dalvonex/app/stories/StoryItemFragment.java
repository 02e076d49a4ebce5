/*
 * Displays one StoryItem: onCreateView reads the item back from its arguments, feeds the item's
 * pages to StoryItemPagerAdapter in an inner ViewPager with a dot indicator, and picks one of two
 * header layouts depending on whether the item has a date. Taps on the blog buttons reach goToBlog
 * through the binding class. goToBlog fetches Remote Config when a network is available, and when
 * the fetch completes it opens GenericWebViewActivity with the configured blog link, or with a
 * fixed fallback address if the fetch failed. Without a network a tap does nothing.
 */
package com.dalvonex.app.stories;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.activity.GenericWebViewActivity;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import app.util.AppUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import unnamed.StoryItem;
import unnamed.StoryItemPagerAdapter;

/**
 * Shows one story in the outer pager. Its own inner pager holds that story's pages. setStoryItem
 * must be called before onCreateView, because storyItem is read there without a null check.
 * It also keeps the story in the arguments, so a page the system makes again reads it back.
 */
public class StoryItemFragment extends Fragment {
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.with_date_text)
    public LinearLayout withDateText;
    @BindView(R.id.without_date_text)
    public LinearLayout withoutDateText;
    @BindView(R.id.top_text_first)
    public TextView topTextFirst;
    @BindView(R.id.top_text_second)
    public TextView topTextSecond;
    @BindView(R.id.date_text)
    public TextView dateText;
    @BindView(R.id.circular_indicator)
    public CircleIndicator circlePageIndicator;
    @BindView(R.id.visit_blog)
    public RelativeLayout visitBlog;
    @BindView(R.id.story_bottom_left)
    public TextView storyBottomText;

    public StoryItem storyItem;
    /**
     * This flag only changes the bottom prompt in the dated layout.
     */
    public boolean isLast;
    /**
     * The adapter is built from the story's pages, or from an empty list when the pages are null.
     */
    public StoryItemPagerAdapter pagerAdapter;

    public void setStoryItem(StoryItem item, boolean isLast) {
        this.storyItem = item;
        this.isLast = isLast;
        Bundle args = new Bundle();
        args.putParcelable("story_item", item);
        args.putBoolean("is_last", isLast);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_story_item, container, false);
        ButterKnife.bind(this, rootView);
        // Arguments take priority over the fields so that a recreated fragment, whose fields start
        // unset, still shows its story.
        if (getArguments() != null) {
            storyItem = getArguments().getParcelable("story_item");
            isLast = getArguments().getBoolean("is_last");
        }

        // Substituting an empty list means the adapter always gets a list, even when the story has
        // no pages.
        pagerAdapter = new StoryItemPagerAdapter(getActivity(), storyItem.getPages() != null ? storyItem.getPages() : new ArrayList<>());
        viewPager.setAdapter(pagerAdapter);
        circlePageIndicator.setViewPager(viewPager);
        // The dots appear only for more than one page: 3 pages show the indicator, while 1 page or
        // a null list hides it.
        circlePageIndicator.setVisibility(storyItem.getPages() != null && storyItem.getPages().size() > 1 ? View.VISIBLE : View.GONE);

        // A dated story shows the date, puts the title in the second text and adds a bottom
        // prompt. An undated story puts the title only in the first text. A null title becomes an
        // empty string either way.
        if (storyItem.getDate() != null) {
            withDateText.setVisibility(View.VISIBLE);
            withoutDateText.setVisibility(View.GONE);
            dateText.setText(storyItem.getDate());
            // Only the last story changes the prompt, because there is no further story to swipe
            // to.
            storyBottomText.setText(isLast ? "For more stories " : "Swipe up or ");
            topTextSecond.setText(storyItem.getTitle() != null ? storyItem.getTitle() : "");
        } else {
            topTextFirst.setText(storyItem.getTitle() != null ? storyItem.getTitle() : "");
            withDateText.setVisibility(View.GONE);
            withoutDateText.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @OnClick
    public void goToBlog() {
        openBlog();
    }

    private void openBlog() {
        if (AppUtils.isNetworkAvailable()) {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // A minimum fetch interval of zero makes every tap fetch fresh values instead of
            // reusing a cached result.
            remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0L)
                    .build());
            // The listener runs later, after the fetch completes, so the fragment may be detached
            // by then.
            remoteConfig.fetchAndActivate().addOnCompleteListener(task -> onBlogChecked(remoteConfig, task));
        }
    }

    private void onBlogChecked(FirebaseRemoteConfig remoteConfigManager, Task<Boolean> task) {
        // After detachment getActivity returns null and there would be no context for building the
        // intent, so the result is dropped.
        if (getActivity() == null) return;
        if (task.isSuccessful()) {
            launchWebView("", remoteConfigManager.getString("blog_link"));
        } else {
            launchWebView("", "https://blog.app.example/");
        }
    }

    /**
     * The title is always empty at the call sites in this class; the link goes under the data
     * extra.
     */
    private void launchWebView(String title, String blogLink) {
        Intent i = new Intent();
        i.setClass(getActivity(), GenericWebViewActivity.class);
        i.putExtra("ACB_TITLE", title);
        i.putExtra("data", blogLink);
        i.putExtra("IS_FROM_PROFILE", false);
        startActivity(i);
    }
}
