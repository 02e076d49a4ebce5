/*
 * Shows a profile's name and its Facebook data, meaning profile photos and mutual friends, with a
 * switch for whether that data is displayed. onCreate reads the name, reference id and own-profile
 * flag from the Intent extras and asks a FacebookDataManager, given this activity as its
 * FacebookFeedView, to fetch data. The view callbacks update the screen: the progress and dialog
 * methods, onFacebookDataLoaded and onFacebookToggled. onFacebookDataLoaded caches the response in
 * fbDataResponse, and the switch handlers later read and flip that cached display flag.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.FbLikePage;
import com.dalvonex.app.models.entities.FbPost;
import com.dalvonex.app.models.entities.FbProfilePhoto;
import com.dalvonex.app.models.entities.MutualFriends;
import com.dalvonex.app.models.responses.FbDataResponse;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.CircleTransform;
import unnamed.FacebookDataManager;
import unnamed.FacebookFeedView;
import unnamed.LocaleContextWrapper;
import unnamed.ProgressDialogFragment;

public class FacebookFeedActivity extends BaseActivity implements FacebookFeedView {
    @BindView(R.id.name_text)
    public TextView nameText;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.nested_scroll)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.profile_photos_parent)
    public LinearLayout profilePhotosParent;
    @BindView(R.id.page_likes_parent)
    public LinearLayout pageLikesParent;
    @BindView(R.id.posts_parent)
    public LinearLayout postsParent;
    @BindView(R.id.profile_photos_linear_layout)
    public LinearLayout profileLinearLayout;
    @BindView(R.id.posts_linear_layout)
    public LinearLayout postsLinearLayout;
    @BindView(R.id.page_likes_linear_layout)
    public LinearLayout pageLikeLinearLayout;
    @BindView(R.id.page_likes_linear_layout_two)
    public LinearLayout pageLikeLinearLayoutTwo;
    @BindView(R.id.view_facebook_switch)
    public SwitchCompat facebookSwitch;
    @BindView(R.id.facebook_content_layout)
    public RelativeLayout facebookContentLayout;
    @BindView(R.id.heading_parent)
    public RelativeLayout headingParent;

    public FacebookDataManager facebookDataManager;
    public LayoutInflater layoutInflater;
    /**
     * Set from the OWN_PROFILE extra; only when it is true does a data load set the switch from
     * the server flag.
     */
    public boolean isOwnProfile = false;
    public ProgressDialogFragment facebookDialog;
    /**
     * Last loaded response; the switch handlers read and flip its display flag, so they rely on a
     * load having completed first.
     */
    public FbDataResponse fbDataResponse;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_feed);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        ButterKnife.bind(this);

        // The manager receives this activity as its view and is released in onDestroy.
        facebookDataManager = new FacebookDataManager(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String userName = bundle.getString("USER_NAME");
            nameText.setText(userName);
            String refID = bundle.getString("refID");
            isOwnProfile = bundle.getBoolean("OWN_PROFILE");
            // The Facebook content section stays hidden for every profile
            if (isOwnProfile)
            {
                facebookContentLayout.setVisibility(View.GONE);
            } else{
                facebookContentLayout.setVisibility(View.GONE);
            }
            // The fetch starts only when extras exist; without them the screen receives no data.
            facebookDataManager.fetchFbData(refID);
        }
        // Shared inflater used by every row builder below.
        layoutInflater = LayoutInflater.from(this);
        facebookSwitch.setOnClickListener(null);
        facebookSwitch.setOnClickListener(this::onFacebookSwitchClicked);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        facebookDataManager.destroy();
    }

    @Override
    public void onFacebookDataLoaded(FbDataResponse fbDataResponse) {
        this.fbDataResponse = fbDataResponse;
        // Only the owner's switch mirrors the server flag; for other profiles the switch keeps its
        // layout state.
        if (isOwnProfile)
            facebookSwitch.setChecked(fbDataResponse.isDisplayFbData());

        // Photos show only for a non-empty list; null and empty both hide the section.
        if (fbDataResponse.getProfilePhotos() != null && !fbDataResponse.getProfilePhotos().isEmpty()) {
            addProfilePhotos(fbDataResponse.getProfilePhotos());
        } else profilePhotosParent.setVisibility(View.GONE);

        // The page-likes and posts sections are hidden on every load, whatever the response holds.
        pageLikesParent.setVisibility(View.GONE);
        postsParent.setVisibility(View.GONE);

        // Mutual friends follow the same rule as photos: the line, heading and scroller are shown
        // together for a non-empty list and hidden together otherwise.
        if (fbDataResponse.getMutualFriends() != null && !fbDataResponse.getMutualFriends().isEmpty()) {
            mutualFriendsLineView.setVisibility(View.VISIBLE);
            mutualFriendsHeading.setVisibility(View.VISIBLE);
            mutualFriendsHorizontalView.setVisibility(View.VISIBLE);
            // Earlier rows are removed first, so a repeated load does not append duplicates.
            mutualFriendsContainer.removeAllViews();
            for (MutualFriends mutualFriend : fbDataResponse.getMutualFriends()) {
                // Inflating with a null parent gives the row no layout params from the container.
                LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.mutual_friends, null);
                ImageView imageView = linearLayout.findViewById(R.id.image_view);
                TextView textView = linearLayout.findViewById(R.id.name_text);
                // A null first name leaves the row's name text as inflated.
                if (mutualFriend.getFirst_name() != null) {
                    textView.setText(mutualFriend.getFirst_name());
                }
                try {
                    // Avatars are cropped to a circle and show the circle background until they
                    // load; an exception here only skips that image and the row is still added.
                    Picasso.get().load(mutualFriend.getAvatar()).transform(new CircleTransform()).placeholder(R.drawable.circle_background).into(imageView);
                } catch (Exception e) {
                }
                linearLayout.setOnClickListener(view -> {
                });
                mutualFriendsContainer.addView(linearLayout);
            }
        } else {
            mutualFriendsLineView.setVisibility(View.GONE);
            mutualFriendsHeading.setVisibility(View.GONE);
            mutualFriendsHorizontalView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showProgress() {
        // The spinner and the scroll content are shown one at a time, and hideProgress reverses
        // both.
        progressBar.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.back_button)
    public void backButton() {
        onBackPressed();
    }

    private void addProfilePhotos(List<FbProfilePhoto> profilePhotos) {
        // Earlier rows are cleared, then one row is added per photo in list order; 12 reactions
        // and 3 comments read as "12 Likes" over "3 Comments".
        profileLinearLayout.removeAllViews();
        for (FbProfilePhoto entry : profilePhotos) {
            LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.fb_profile_photos_item, null);
            ImageView imageView = linearLayout.findViewById(R.id.image_view);
            TextView textView = linearLayout.findViewById(R.id.likes_and_comments);
            textView.setText(entry.getTotalReactions() + " Likes\n" + entry.getTotalComments() + " Comments");
            try {
                Picasso.get().load(entry.getUrl()).into(imageView);
            } catch (Exception e) {
            }
            profileLinearLayout.addView(linearLayout);
        }
    }

    private void addPosts(List<FbPost> posts) {
        postsLinearLayout.removeAllViews();
        // Collections.sort reorders the caller's list in place by FbPost.OrderByFbPost before any
        // rows are built.
        Collections.sort(posts, new FbPost.OrderByFbPost());
        for (FbPost entry : posts) {
            RelativeLayout linearLayout = (RelativeLayout) layoutInflater.inflate(R.layout.fb_post_item, null);
            TextView captionTextView = linearLayout.findViewById(R.id.caption);
            TextView likesAndComments = linearLayout.findViewById(R.id.likes_and_comments);
            ImageView imageView = linearLayout.findViewById(R.id.image_view);
            // A null or empty caption hides the caption view instead of leaving it blank.
            if (entry.getCaption() != null && !entry.getCaption().isEmpty()) {
                captionTextView.setText(entry.getCaption());
            } else captionTextView.setVisibility(View.GONE);
            likesAndComments.setText(entry.getTotalReactions() + " Likes   " + entry.getTotalComments() + " Comments");
            try {
                Picasso.get().load(entry.getUrl()).into(imageView);
            } catch (Exception e) {
            }
            postsLinearLayout.addView(linearLayout);
        }
    }

    private void addPageLikes(List<FbLikePage> pageLikes) {
        pageLikeLinearLayout.removeAllViews();
        pageLikeLinearLayoutTwo.removeAllViews();
        // Page likes alternate between the two rows
        boolean addToFirst = true;
        for (int i = 0; i < pageLikes.size(); i++) {
            RelativeLayout linearLayout = (RelativeLayout) layoutInflater.inflate(R.layout.fb_page_like_item, null);
            TextView textView = linearLayout.findViewById(R.id.name_text);
            ImageView imageView = linearLayout.findViewById(R.id.image_view);
            try {
                Picasso.get().load(pageLikes.get(i).getUrl()).into(imageView);
            } catch (Exception e) {
            }
            textView.setText(pageLikes.get(i).getName());
            if (addToFirst) {
                addToFirst = false;
                pageLikeLinearLayout.addView(linearLayout);
            } else {
                addToFirst = true;
                pageLikeLinearLayoutTwo.addView(linearLayout);
            }
        }
    }

    @Override
    public void dismissFacebookDialog() {
        try {
            // Only a dialog that is currently added gets dismissed, and any exception from
            // dismissing is ignored.
            if (facebookDialog != null && facebookDialog.isAdded()) {
                facebookDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showFacebookDialog() {
        // Any previous dialog is dismissed first, so facebookDialog always refers to the one being
        // shown; the user cannot cancel the new one.
        dismissFacebookDialog();
        facebookDialog = new ProgressDialogFragment();
        try {
            facebookDialog.setCancelable(false);
            facebookDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackClicked() {
        onBackPressed();
    }

    private void onFacebookSwitchClicked(View view) {
        // The switch flips locally, then the manager is asked for the opposite of the cached flag
        // rather than of the switch state; the cache itself changes only in onFacebookToggled.
        facebookSwitch.setChecked(!facebookSwitch.isChecked());
        final boolean displayFbData = fbDataResponse.isDisplayFbData();
        if (!displayFbData)
            facebookDataManager.updateDisplayFbData(true);
        else
            facebookDataManager.updateDisplayFbData(false);
    }

    @Override
    public void onFacebookToggled() {
        // Flips the cached flag and sets the switch from it, so the switch ends up matching the
        // cache whatever the click did to it.
        if (fbDataResponse.isDisplayFbData()) {
            fbDataResponse.setDisplayFbData(false);
        } else {
            fbDataResponse.setDisplayFbData(true);
        }
        facebookSwitch.setChecked(fbDataResponse.isDisplayFbData());
    }


    @BindView(R.id.mutual_friends_horizontal_view)
    public HorizontalScrollView mutualFriendsHorizontalView;
    @BindView(R.id.textView_mutual_friends)
    public TextView mutualFriendsHeading;
    @BindView(R.id.mutual_friends_line_view)
    public View mutualFriendsLineView;

    @BindView(R.id.horizontal_scroll_mutual_friends)
    public LinearLayout mutualFriendsContainer;
}
