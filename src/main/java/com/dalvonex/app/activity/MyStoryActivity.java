/*
 * Edits the user's "about" text. It prefills the text from Registration, caps it at maxLength
 * characters with a live counter, and shows a random sample as the hint; save returns the text
 * with MY_STORY_RESULT. A ConnectivityReceiver registered in onCreate and removed in onDestroy
 * drives a banner. The offline banner stays until the connection returns, and the online banner
 * hides after 3 seconds.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.Registration;

import java.util.ArrayList;

import unnamed.ActivityRequestCodes;
import com.dalvonex.app.di.AppApplication;
import app.util.AppUtils;
import app.util.Logger;
import unnamed.BaseActivity;
import unnamed.ConnectivityReceiver;
import unnamed.LocaleContextWrapper;

public class MyStoryActivity extends BaseActivity implements ConnectivityReceiver.ConnectivityListener {


    @BindView(R.id.answer)
    public EditText answerView;
    @BindView(R.id.back_button)
    public ImageView backButtonView;
    @BindView(R.id.save_text)
    public TextView saveTextView;
    @BindView(R.id.character_left)
    public TextView charactersLeftView;

    /**
     * Filled once by loadHints with five sample texts.
     */
    public ArrayList<String> hints = new ArrayList<>();
    /**
     * Used both for the input length filter and for the characters-left counter.
     */
    public int maxLength = 500;

    @BindView(R.id.layout_internet)
    public ConstraintLayout layoutInternet;
    public ConnectivityReceiver networkReceiver;
    /**
     * Starts true, so a "connected" callback shows nothing until an offline one has come first.
     */
    public boolean isConnected = true;
    /**
     * One shared handler, so that showOfflineBanner can cancel a pending hide.
     */
    private final Handler bannerHandler = new Handler();


    /**
     * With no network it returns without feedback and the screen stays open. Otherwise it logs the
     * event, returns the text under the "data" extra and closes.
     */
    private void onSaveClicked(View view) {
        /** Return if network is not available */
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }

        AppApplication.instance.eventLogger.logEvent("added_mystory", null);

        Intent i = new Intent();
        i.putExtra("data", answerView.getText().toString());
        setResult(ActivityRequestCodes.MY_STORY_RESULT, i);
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }

    private void hideOfflineBanner() {
        layoutInternet.setVisibility(View.GONE);
    }

    /**
     * Acts only when changing from offline to online, and hides the banner 3000 ms later.
     */
    private void showOnlineBanner() {
        if (!isConnected) {
            layoutInternet.setVisibility(View.VISIBLE);
            showConnectionStatus(true);
            isConnected = true;
            bannerHandler.postDelayed(() -> hideOfflineBanner(), 3000);
        }
    }

    private void showOfflineBanner() {
        isConnected = false;
        // Cancels any pending hide, so the offline banner is not removed by an earlier online
        // timer.
        bannerHandler.removeCallbacksAndMessages(null);
        layoutInternet.setVisibility(View.VISIBLE);
        showConnectionStatus(false);
    }

    private void loadHints() {
        hints.add("I love SRK movies, the smell of new books, petrol, and also how my dog understands me better than most people in my life. On the lookout for someone who is brave enough to try my recipes.");
        hints.add("I’m looking for someone who doesn’t judge me for not watching Friends or Game Of Thrones. Also, I will steal your hoodies, and unlike an autowala, you can’t say no to me.");
        hints.add("I’m a coder at work and a stand-up comic otherwise. Dating shows, crime novels and mom’s Rajma Chawal are my guilty pleasures. I’m new to the city, so if you know a cool spot, how about we check it out?");
        hints.add("I'm a photographer, so candid photos of you holding dias and looking like a patakha are guaranteed. I have 2 German Shepherds who mean the world to me, so I really hope you are a dog person!");
        hints.add("The only 3 reasons that are keeping me sane right now are work, workouts and watchlists, and you could perhaps be the 4th reason! You can also call me an artist, if making the best cup of chai is considered art.");

        // Each pass draws a new index and only the last draw stays as the hint. Math.random() * 5
        // lies in [0, 5), so the cast gives 0 to 4; for example 0.73 * 5 = 3.65 gives 3.
        for (int index = 0; index < hints.size(); index++) {
            int rand = (int) (Math.random() * hints.size());
            answerView.setHint(hints.get(rand));
        }


    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The text is set before the length filter, and filters affect only later edits. So a saved
     * text longer than 500 is kept, and the counter then shows a negative number.
     */
    private void setupViews() {
        loadHints();
        Registration registration = Registration.getInstance();
        String text = "";
        if (registration != null && registration.getAbout() != null) {
            text = registration.getAbout();
        }
        backButtonView.setOnClickListener(this::onBackClicked);
        answerView.setText(text);
        saveTextView.setOnClickListener(this::onSaveClicked);


        // Example: a 120-character story leaves 500 - 120 = 380.
        int charactersLeft = maxLength - text.length();

        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        answerView.setFilters(filters);

        charactersLeftView.setText("Characters left: " + charactersLeft);

        answerView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Recounted from the full length after every edit, including pastes and deletions.
                int charactersLeft = maxLength - editable.length();
                charactersLeftView.setText("Characters left: " + charactersLeft);
            }
        });
        // Simulate a tap so the field gets focus, then move the cursor to the end
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                    // Runs 200 ms after setup. A down and up touch pair at the field's origin
                    // gives it focus the way a real tap would, and then the cursor moves to the
                    // end of the prefilled text.
                    answerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0,0,0));
                    answerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0,0,0));
                    answerView.setSelection(answerView.getText().length());

            }
        }, 200);

    }

    /**
     * The back arrow goes through onBackPressed, which closes without a result, so unsaved edits
     * are dropped.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Shows the online or offline status in the connection banner
     *
     * @param isConnected whether the network is available
     */
    public void showConnectionStatus(Boolean isConnected) {
        Logger.log("showOfflineView:-" + isConnected);

        // The banner's child views are looked up inside layoutInternet on each call.
        LinearLayout linearLayout = layoutInternet.findViewById(R.id.custom_toast_layout);
        TextView textView = layoutInternet.findViewById(R.id.custom_toast_message);
        ImageView toastImage = layoutInternet.findViewById(R.id.custom_toast_image);

        textView.setText(isConnected ? "You are back online" : "You seem to be offline");
        toastImage.setImageResource(isConnected ? R.drawable.network_online : R.drawable.network_offline);
        linearLayout.setBackgroundResource(isConnected ? R.drawable.background_green_radius_10 : R.drawable.background_black_radius_10);
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(context));
    }

    /**
     * Callback will be called when there is change
     * in network connectivity
     *
     * @param isConnected boolean
     */
    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Switches to the UI thread because both banner methods change views.
        if (isConnected) {
            runOnUiThread(() -> showOnlineBanner());
        } else {
            runOnUiThread(() -> showOfflineBanner());
        }
    }

    @Override
    public void onBackPressed() {
        // No result is set here, so the caller gets nothing unless save was used.
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_story);
        ButterKnife.bind(this);
        setupViews();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        //Initializing the connectivity receiver
        networkReceiver = new ConnectivityReceiver(this);
        // Listens for the system's connectivity-change broadcast action.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; each happens once per instance.
        unregisterReceiver(networkReceiver);
    }
}
