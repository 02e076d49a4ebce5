/*
 * Shows a vertical pager of stories taken from a parcelled list of StoryItem objects in the
 * launching intent, with each page built by StoryPagerAdapter. ButterKnife fills the view fields
 * and routes the close icon to onCloseIcon. Every way of closing goes through onBackPressed, so
 * the slide-down exit animation always plays. An absent or empty list closes the activity at once.
 */
package com.dalvonex.app.stories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;

import java.util.List;

import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.LocaleContextWrapper;
import unnamed.StoryItem;
import unnamed.StoryPagerAdapter;

public class StoryActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    @BindView(R.id.parent)
    public RelativeLayout parentLayout;
    public List<StoryItem> storyItems;

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping the context before the superclass receives it means every resource lookup in
        // this activity goes through LocaleContextWrapper's configuration.
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This must follow super.onBackPressed so the slide-down plays as the exit of the
        // finishing activity.
        overridePendingTransition(R.anim.nothing, R.anim.slide_down);
    }

    @OnClick
    public void onCloseIcon() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        // Pairs with the exit in onBackPressed: the activity slides up on entry and slides down on
        // exit.
        overridePendingTransition(R.anim.slide_up, R.anim.nothing);
        setContentView(R.layout.activity_story);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        storyItems = intent.getParcelableArrayListExtra("com.dalvonex.app.story_items");

        if (storyItems != null && storyItems.size() > 0) {
            viewPager.setAdapter(new StoryPagerAdapter(this, storyItems));
            viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        } else {
            // Closing does not return early, so the navigation bar colour below is still applied
            // before the activity finishes.
            onBackPressed();
        }
        Window window = getWindow();
        window.setNavigationBarColor(getResources().getColor(R.color.white));
    }
}
