/*
 * Shows one page in a WebView, with a toolbar title and an optional button that opens a prefilled
 * feedback email. onCreate reads the title, the content string and a video flag from the intent
 * extras, then loads the content either as a URL or as inline HTML. The WebView client swaps a
 * progress bar and the page while loading, and hands mailto links to an email app. Back presses
 * step through the page history before closing the screen. The title also drives behaviour:
 * "Personality" hides the title and skips the history, and "stories" reveals the story button.
 */
package com.dalvonex.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.Registration;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.LocaleContextWrapper;

public class GenericWebViewActivity extends BaseActivity {

    @BindView(R.id.main_activity_web_view)
    public WebView webView;

    @BindView(R.id.toolbar_title)
    public TextView titleTextView;

    @BindView(R.id.your_story_button)
    public Button yourStoryButton;


    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.back_button)
    public ImageView backButton;



    /**
     * Set in onCreate, and read again by onBackPressed, so it must be assigned before any back
     * press.
     */
    public String title;


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @OnClick(R.id.back_button)
    public void backClick(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // For the "Personality" page, back closes the screen at once, even when the WebView has
        // earlier pages in its history.
        if (title.equalsIgnoreCase("Personality")) {
            super.onBackPressed();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
        } else if (webView.canGoBack()){
            webView.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so whatever it prepares is in place before the base
        // activity sets itself up.
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);


        setContentView(R.layout.activity_generic_web_view);
        ButterKnife.bind(this);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        Bundle bundle = getIntent().getExtras();

        String data = "";
        boolean isVideo = false;
        // Defaults to an empty string when the intent has no extras, so the checks below fall
        // through to showing that empty title.
        title = "";
        if (bundle != null) {
            title = bundle.getString("ACB_TITLE");
            data = bundle.getString("data");
            // When true, data is treated as raw HTML markup rather than as an address to fetch.
            isVideo = bundle.getBoolean("VIDEO_TYPE");
        }

        titleTextView.setText(title.equalsIgnoreCase("Personality")?"":title);
        // The match ignores case, so "Stories" or "STORIES" also reveals the story button.
        if (title.toLowerCase().equals("stories")){
            yourStoryButton.setVisibility(View.VISIBLE);
            yourStoryButton.setText("Your Story");
            yourStoryButton.setOnClickListener(view -> {
                onYourStoryClick(view);
            });
        }

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page stays hidden while loading and is shown only once it has finished, so a
                // half-drawn page never appears.
                progressBar.setVisibility(View.GONE);

                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A mailto link opens an email app with the address already filled in. Returning
                // true keeps the WebView from trying to load the link itself.
                if (url.startsWith("mailto:")) {
                    String address = url.replaceFirst("mailto:", "").trim();
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain").putExtra(Intent.EXTRA_EMAIL, new String[]{address});
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;

                } else {
                    // Returns false only for http and https links, which the WebView then loads.
                    // Any other scheme, such as "tel:123", returns true, so it is neither loaded
                    // nor handled further.
                    return (!url.startsWith("http://") && !url.startsWith("https://"));
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Nothing is loaded when data is null or empty, and the progress bar and page keep their
        // layout defaults.
        if (data != null && !data.isEmpty() && !data.equals("")){
            if (isVideo) {
                webView.loadData(data, "text/html", null);
            } else {
                webView.loadUrl(data);
            }
        }

        // The cast assumes the back button sits inside a RelativeLayout, and the margin is
        // converted from 18dp to pixels for the current screen density.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) backButton.getLayoutParams();
        layoutParams.leftMargin = AppUtils.dpToPixels(18, this);
        backButton.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams titleLayoutParams=(RelativeLayout.LayoutParams) titleTextView.getLayoutParams();
        // In RelativeLayout, -1 is the TRUE value, so this centres the title in its parent.
        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        titleTextView.setLayoutParams(titleLayoutParams);
    }

    private void onYourStoryClick(View view) {
        sendFeedbackEmail(view, true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the WebView's resources when the screen goes away. The null check covers
            // the case where the views were never bound.
            webView.destroy();
        }
    }

    /**
     * Builds a plain-text email body with a lead-in line followed by app version, device, Android
     * SDK level, the registration ref ID and today's date, then lets the user pick an email app.
     * The view argument is not read.
     */
    public void sendFeedbackEmail(View view, boolean isFromYourStory) {

        String replyMessage = "\n\n\n\nDo not delete the information below -\n";
        if (isFromYourStory) {
            // The story variant asks the user to write above the details, instead of warning them
            // not to delete the details.
            replyMessage = "\n\n\n\n\n- we’d love hear your love story, please use the space above. \n";
        }

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // If the package lookup fails, the version line is left out and the rest of the body is
        // still sent.
        if (pInfo != null) {
            replyMessage += "\nSampleco app version: " + pInfo.versionCode + " (" + pInfo.versionName + ")";
        }


        String deviceName = Build.BRAND + ", " + Build.MODEL + ", " + Build.DEVICE;
        replyMessage += "\nDevice: " + deviceName;

        String androidVersion = String.valueOf(Build.VERSION.SDK_INT);
        replyMessage += "\nAndroid version: " + androidVersion;

        replyMessage += "\nRef ID: " + Registration.getInstance().getRef();

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        // The date is written as a two-digit day, an abbreviated month name and a four-digit year,
        // using the device's default locale.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c.getTime());

        replyMessage += "\nDate: " + formattedDate;
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email, unlike the
        // ACTION_SEND used for links inside the page.
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "team@sampleco.example", null));
        selectorIntent.putExtra(Intent.EXTRA_SUBJECT, "Edit Info");
        selectorIntent.putExtra(Intent.EXTRA_TEXT, replyMessage);
        startActivity(Intent.createChooser(selectorIntent, "Choose an Email client :"));
    }
}
