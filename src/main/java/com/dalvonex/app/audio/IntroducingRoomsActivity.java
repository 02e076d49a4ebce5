/*
 * Full-screen introduction to rooms that slides up on open and slides down on close. It greets the
 * user by the USER_NAME extra and shows two rounded speaker avatars from drawables. It also
 * records SHOW_ROOM_INTRO_ACTIVITY as true in preferences each time it is created. Dismiss goes
 * back normally. The learn-more button finishes with result code 1132 so the caller can tell the
 * two exits apart.
 */
package com.dalvonex.app.audio;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.squareup.picasso.Picasso;

import unnamed.BaseActivity;
import unnamed.LocaleContextWrapper;
import unnamed.PrefsManager;
import app.util.AppUtils;
import unnamed.RoundedCornersTransform;
import unnamed.ScreenDimens;

public class IntroducingRoomsActivity extends BaseActivity {

    @BindView(R.id.user_name)
    public TextView userNameView;
    @BindView(R.id.speaker_avatar)
    public ImageView speakerAvatar;
    @BindView(R.id.speaker_second_avatar)
    public ImageView speakerSecondAvatar;
    @BindView(R.id.dismiss)
    public RelativeLayout dismissBottom;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context before the activity uses it, so resources resolve through
        // LocaleContextWrapper.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.dismiss)
    public void dismissClicked() {
        onBackPressed();
    }

    @OnClick(R.id.learn_more_button)
    public void learnMoreClicked() {
        // The result must be set before finish() for the caller to receive 1132.
        setResult(1132);
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_down);
    }

    @Override
    public void onBackPressed() {
        // The transition override runs after super.onBackPressed() so it applies to the closing
        // animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so its setup is in place before the base activity
        // initialises.
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_up, R.anim.nothing);
        setContentView(R.layout.activity_introducing_rooms);
        ButterKnife.bind(this);
        // The greeting is replaced only when a non-empty USER_NAME extra is present. Otherwise the
        // layout's own text stays.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String jrName = getIntent().getStringExtra("USER_NAME");
            if (jrName != null && !jrName.isEmpty()) {
                userNameView.setText("Hello, " + jrName + "!");
            }
        }
        try {
            Picasso.get().load(R.drawable.rooms_female)
                    .transform(new RoundedCornersTransform(AppUtils.dpToPixels(35, this), 0))
                    .centerCrop()
                    .fit()
                    .into(speakerAvatar);
        } catch (Exception e) {

        }
        try {
            Picasso.get().load(R.drawable.rooms_male)
                    .transform(new RoundedCornersTransform(AppUtils.dpToPixels(35, this), 0))
                    .centerCrop()
                    .fit()
                    .into(speakerSecondAvatar);
        } catch (Exception e) {

        }

        // Casting requires the dismiss view's parent to be a LinearLayout. Example: with a 2000 px
        // screen height, the bottom margin is (int)(2000 * 0.05) = 100 px.
        LinearLayout.LayoutParams dismissBottomParams = (LinearLayout.LayoutParams)dismissBottom.getLayoutParams();
        dismissBottomParams.bottomMargin = (int)(ScreenDimens.screenHeight * 0.05);
        dismissBottom.setLayoutParams(dismissBottomParams);
        PrefsManager.getInstance().put("SHOW_ROOM_INTRO_ACTIVITY", Boolean.TRUE);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

    }
}
