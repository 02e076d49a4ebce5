/*
 * Shows a list of image urls as full-screen pages the user swipes through. onCreate reads the urls
 * and the speed dating flag from the intent, and closes at once when there is nothing to show.
 * Each page gets a new InstagramImageVideoFragment holding the url at its index, and the pager
 * then jumps to the requested start page.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvonex.app.R;
import com.dalvonex.app.fragments.InstagramImageVideoFragment;

import java.util.ArrayList;

import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.LocaleContextWrapper;

/**
 * Full-screen photos of a profile, Instagram feed or speed dating event: the "IMAGE_LIST" urls, one
 * a page, opened at "INSTAGRAM_VIEW_PAGER_POSITION".
 */
public class InstagramUserViewPagerActivity extends BaseActivity {
    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so the pages use the locale that LocaleContextWrapper picks.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_user_view_pager);
        ArrayList<String> images = getIntent().getStringArrayListExtra("IMAGE_LIST");
        boolean speedDating = getIntent().getBooleanExtra("IS_SPEED_DATING", false);
        // With a missing or empty list the pager would have no pages, so the screen closes
        // instead.
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        ViewPager2 pager = findViewById(R.id.view_pager);
        // Pages are built only when needed, and each one reads the same captured images list and
        // speedDating flag.
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                InstagramImageVideoFragment fragment = new InstagramImageVideoFragment();
                fragment.setImageUrl(images.get(position));
                fragment.setSpeedDating(speedDating);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        // Passing false jumps straight to the page without a scroll animation; with no extra the
        // first page, 0, is shown.
        pager.setCurrentItem(getIntent().getIntExtra("INSTAGRAM_VIEW_PAGER_POSITION", 0), false);
    }
}
