/*
 * Shows a banned-account screen whose message contains tappable Terms and Privacy links, and back
 * presses are ignored. Tapping a link fetches the current policy address from Firebase Remote
 * Config and opens it in GenericWebViewActivity. When the fetch fails, a built-in fallback address
 * is opened instead.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;

import app.util.AppUtils;
import unnamed.BaseActivity;
import com.google.android.gms.tasks.Task;
import unnamed.LocaleContextWrapper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class BannedActivity extends BaseActivity {

    @BindView(R.id.banned_message)
    public TextView bannedMessageView;

    private void setupBannedMessage() {
        // Each link span is set right after its word is appended, so it covers the last
        // word-length characters. "Terms" spans length-5 to length and "Privacy" spans length-7 to
        // length, so changing either word means changing its offset.
        SpannableStringBuilder spanTxt = new SpannableStringBuilder();
        spanTxt.append("Your Matchly profile has been banned for activity that violates our ");
        spanTxt.append("Terms");
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                handleLinkClick(true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, spanTxt.length() - 5, spanTxt.length(), 0);
        spanTxt.append(" and ");
        spanTxt.append("Privacy");
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                handleLinkClick(false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        }, spanTxt.length() - 7, spanTxt.length(), 0);
        spanTxt.append(".");
        // LinkMovementMethod routes taps to the clickable spans; without it, their onClick never
        // fires.
        bannedMessageView.setMovementMethod(LinkMovementMethod.getInstance());
        bannedMessageView.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    // for Terms and Policy page
    private void openWebPage(String url) {
        Intent i = new Intent();
        i.setClass(this, GenericWebViewActivity.class);
        // The page opens with an empty title, and the address travels under the data extra.
        i.putExtra("ACB_TITLE", "");
        i.putExtra("data", url);
        i.putExtra("IS_FROM_PROFILE", false);
        startActivity(i);
    }

    private void handleLinkClick(boolean isTerms) {
        fetchPolicyUrl(isTerms);
    }

    private void fetchPolicyUrl(boolean isTerms) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of zero lets every tap fetch fresh values instead of reusing
        // cached ones.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L).build());

        Task<Boolean> remoteConfigTask = remoteConfig.fetchAndActivate();
        // Passing the activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        remoteConfigTask.addOnCompleteListener(this, task -> {
            // On success the address is read from the termsofuse or privacy_policy key. On failure
            // the matching fixed fallback address is opened instead.
            if (task.isSuccessful()) {
                if (isTerms) {
                    openWebPage(remoteConfig.getString("termsofuse"));
                } else {
                    openWebPage(remoteConfig.getString("privacy_policy"));
                }
            } else {
                if (isTerms) {
                    openWebPage("https://www.matchly.example/termsofuse.html");
                } else {
                    openWebPage("https://www.matchly.example/privacypolicy.html");
                }
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banned);
        ButterKnife.bind(this);
        setupBannedMessage();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onBackPressed() {
    }

}
