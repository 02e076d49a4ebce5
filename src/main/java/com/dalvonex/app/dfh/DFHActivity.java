/*
 * Shows one event screen for the event id passed in the intent: onCreate reads the id and asks the
 * presenter to load it, and the presenter calls back through the view methods to toggle a loading
 * placeholder and render either an event details panel or a feedback panel of profiles to like or
 * pass. Like/pass choices are written onto each profile object and sent with the event id on save.
 * After a save the event is reloaded and resultOk is set, so leaving the screen returns RESULT_OK,
 * while closeWithResultCode returns a custom code instead. startPaytm turns a server-supplied
 * order model into a parameter map and starts a payment transaction with it.
 */
package com.dalvonex.app.dfh;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.PaytmModel;
import com.dalvonex.app.data.model.TitleMessageModel;
import com.dalvonex.app.models.responses.DFHResponse.ConstantText;
import com.dalvonex.app.models.responses.DFHResponse.EventHash;
import com.dalvonex.app.models.responses.SpeedDatingResponse.SpeedDatingFeedBack;
import com.dalvonex.app.models.responses.SpeedDatingResponse.SpeedDatingProfile;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import com.bumptech.glide.Glide;
import unnamed.LocaleContextWrapper;
import unnamed.RoundedCornersTransform;
import unnamed.BaseActivity;
import unnamed.DFHPresenter;
import unnamed.DFHView;
import unnamed.PaytmOrder;
import app.util.AppUtils;
import unnamed.PaytmTransactionManager;
import unnamed.PaytmCallback;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ProgressDialogFragment;

public class DFHActivity extends BaseActivity implements DFHView {

    /**
     * Filled by ButterKnife.bind in onCreate; each id must exist in activity_dfh with the declared
     * type or binding throws.
     */
    @BindView(R.id.rootLayout)
    public RelativeLayout rootLayout;

    @BindView(R.id.bottom_parent)
    public LinearLayout bottomEventView;

    @BindView(R.id.bottom_text)
    public TextView buyBottomText;
    @BindView(R.id.bottom_subtext)
    public TextView buybottomSubTextView;
    @BindView(R.id.buy_view)
    public LinearLayout buyView;
    @BindView(R.id.event_hash)
    public RelativeLayout eventHashView;
    @BindView(R.id.feedback_hash)
    public RelativeLayout feedbackHashView;
    @BindView(R.id.shimmer_layout)
    public RelativeLayout shimmerLayoutView;
    /**
     * Replaced with a freshly fetched service on every startPaytm call.
     */
    public PaytmTransactionManager paymentService;
    public DFHPresenter presenter;
    /**
     * -1 when the intent carries no EVENT_ID extra; used for every presenter load and save and
     * copied into the payment response map.
     */
    public int eventId;
    /**
     * Set by onFeedbackSaved and closeWithResultCode; read only by onBackPressed to choose the
     * activity result.
     */
    public boolean resultOk;

    /**
     * Checked before resultOk in onBackPressed, so it wins when both are set.
     */
    public boolean resultWithCode;
    /**
     * Tracks the progress dialog currently shown so that showProgressDialog can dismiss it before
     * creating another.
     */
    public ProgressDialogFragment feedbackFragment;


    @Override
    public void startPaytm(PaytmModel paytmModel, int planId) {
        // The nine keys below are always put, even when a getter returns null, since HashMap
        // accepts null values.
        HashMap<String, String> paymentDetails = new HashMap<>();
        paymentDetails.put("MID", paytmModel.getMid());
        paymentDetails.put("ORDER_ID", paytmModel.getOrder_id());
        paymentDetails.put("CUST_ID", paytmModel.getCustomer_id());
        paymentDetails.put("CHANNEL_ID", paytmModel.getChannel_id());
        paymentDetails.put("TXN_AMOUNT", paytmModel.getAmount());
        paymentDetails.put("WEBSITE", paytmModel.getWebsite());
        paymentDetails.put("INDUSTRY_TYPE_ID", paytmModel.getIndustry_type_id());
        paymentDetails.put("CALLBACK_URL", paytmModel.getCallback_url());
        paymentDetails.put("CHECKSUMHASH", paytmModel.getChecksum());

        // The four optional keys are added only when present, so absent fields are left out of the
        // order map entirely rather than sent as null.
        if (paytmModel.getPayment_mode_only() != null) {
            paymentDetails.put("PAYMENT_MODE_ONLY", paytmModel.getPayment_mode_only());
        }

        if (paytmModel.getPayment_type_id() != null) {
            paymentDetails.put("PAYMENT_TYPE_ID", paytmModel.getPayment_type_id());
        }

        if (paytmModel.getTheme() != null) {
            paymentDetails.put("THEME", paytmModel.getTheme());
        }

        if (paytmModel.getAuth_mode() != null) {
            paymentDetails.put("AUTH_MODE", paytmModel.getAuth_mode());
        }

        PaytmOrder paytmOrder = new PaytmOrder(paymentDetails);

        paymentService = AppUtils.getPaymentService();

        // The order is handed to the service before startTransaction opens the payment flow with
        // this activity as context.
        paymentService.initialize(paytmOrder, null);


        paymentService.startTransaction(this, true, true, new PaytmCallback() {

            @Override
            public void onTransactionResponse(Bundle inResponse) {

                HashMap<String, Object> response = new HashMap<>();
                // Bundle entries are copied only when the bundle has at least one key, and
                // event_id is added only then, so an empty response leaves the map empty.
                if (inResponse.keySet() != null && inResponse.keySet().size() != 0) {
                    for (String key : inResponse.keySet()) {
                        response.put(key, inResponse.get(key));
                    }
                    response.put("event_id", DFHActivity.this.eventId);
                }
            }

            @Override
            public void onPaymentError(String inErrorMessage) {

            }

            @Override
            public void onPageError(int inErrorCode, String inErrorMessage, String inFailingUrl) {

            }

            @Override
            public void onTransactionFailedMessage(String inErrorMessage) {

            }

            @Override
            public void onTransactionFailed(String inErrorMessage, Bundle inResponse) {
            }

            @Override
            public void onTransactionCancelled() {

            }

            @Override
            public void onBackPressedFromPage() {

            }
        });

    }

    /**
     * All three buttons go through onBackPressed so they share its result-code logic.
     */
    @OnClick({R.id.back_button, R.id.close_button, R.id.close_button_event})
    public void onBackClicked() {
        onBackPressed();
    }

    /**
     * Marks the profile as liked and gives yesButton the selected look (purple background, white
     * text) and noButton the plain look (black text).
     */
    private void selectLikeOption(SpeedDatingProfile speedDatingProfile, Button yesButton, Button noButton, View view) {
        speedDatingProfile.setOption("like");
        yesButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_background_purple_radius_100, null));
        yesButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        noButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.toolbar_button_right_background, null));
        noButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
    }


    /**
     * Marks the profile as disliked; the styling targets the parameters in the same positions as
     * selectLikeOption, and since the Pass listener passes noButton first, the Pass button gets
     * the purple selected look and Like the plain one.
     */
    private void selectDislikeOption(SpeedDatingProfile speedDatingProfile, Button yesButton, Button noButton, View view) {
        speedDatingProfile.setOption("dislike");
        yesButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_background_purple_radius_100, null));
        yesButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        noButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.toolbar_button_right_background, null));
        noButton.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));

    }

    /**
     * Sends the whole profile list, each carrying whatever option the buttons last set on it,
     * together with the current event id.
     */
    private void submitFeedback(SpeedDatingFeedBack speedDatingFeedBack, View view) {
        presenter.saveFeedback(speedDatingFeedBack.getSpeedDatingProfiles(), this.eventId);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The wrapped context becomes the activity's base, so resources loaded afterwards resolve
        // through it.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfh);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        // Must follow setContentView, because the bound views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);

        eventId = getIntent().getIntExtra("EVENT_ID", -1);

        // -1 is the getIntExtra default, meaning the launching intent supplied no event id.
        if (eventId == -1) {
            finish();
        }

        // The presenter receives this activity as its view; loadEvent drives the
        // showLoading/showEventHash/showFeedback callbacks below.
        presenter = new DFHPresenter(this);
        presenter.loadEvent(eventId);


        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onBackPressed() {
        // closeWithResultCode sets both flags, so this branch returns 11212 rather than RESULT_OK;
        // when neither flag is set no result is set explicitly.
        if (resultWithCode)
        {
            setResult(11212);
            finish();
        }else if (resultOk) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onBackPressed();
        // Slide-out-to-right mirrors the slide-in-from-right entry set in onCreate.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the presenter relationship started in onCreate.
        presenter.detach();
    }

    @Override
    public void showLoading() {
        // Hides both content panels while loading; hideLoading only removes the shimmer, and
        // showEventHash or showFeedback makes the right panel visible.
        shimmerLayoutView.setVisibility(View.VISIBLE);
        eventHashView.setVisibility(View.GONE);
        feedbackHashView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        shimmerLayoutView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showTemporaryMessage(null, rootLayout, message);
    }

    @Override
    public void showEventHash(EventHash eventHash) {
        eventHashView.setVisibility(View.VISIBLE);

        ImageView imgview = eventHashView.findViewById(R.id.image);
        // A failed image load is swallowed so the texts and buy button still render.
        try {
            Glide.with(this).load(eventHash.getGif_url()).into(imgview);
        } catch (Exception ignored) {
        }

        // Cleared first so a repeated call, such as the reload after saving feedback, rebuilds the
        // list instead of appending to it.
        bottomEventView.removeAllViews();
        for (ConstantText text : eventHash.getConstantTexts()) {
            View item = LayoutInflater.from(this).inflate(R.layout.dfh_item_view, null);
            ((TextView) item.findViewById(R.id.title)).setText(text.getTitle());
            // A single message takes precedence over message_list; when both are null the item
            // shows only its title.
            if (text.getMessage() != null) {
                ((TextView) item.findViewById(R.id.message)).setText(text.getMessage());
                item.findViewById(R.id.message).setVisibility(View.VISIBLE);
            } else if (text.getMessage_list() != null) {
                LinearLayout layout = (LinearLayout) item.findViewById(R.id.linear_layout);
                for (String s : text.getMessage_list()) {
                    TextView textViewItem = (TextView) LayoutInflater.from(this).inflate(R.layout.dfh_message_item, null);
                    textViewItem.setText(s);
                    layout.addView(textViewItem);
                }
                layout.setVisibility(View.VISIBLE);
            }
            bottomEventView.addView(item);
        }

        // can_book_spot is checked before has_booked_spot, and any event with neither flag shows
        // as sold out.
        if (eventHash.isCan_book_spot()) {
            buyBottomText.setText("Book My Spot");
            buybottomSubTextView.setVisibility(View.GONE);
            buyView.setOnClickListener(v -> {

            });
        } else if (eventHash.isHas_booked_spot()) {
            buyBottomText.setText("Spot Booked");
            buybottomSubTextView.setVisibility(View.VISIBLE);
            buybottomSubTextView.setText("Tap to Copy Meeting Link");
            // Only the booked state gives the bar an action: copying the meeting link.
            buyView.setOnClickListener(v -> copyMeetingLink(eventHash, v));

        } else {
            buyBottomText.setText("Sold Out");
            buybottomSubTextView.setVisibility(View.GONE);
            buyView.setOnClickListener(v -> {

            });
        }
    }

    private void copyMeetingLink(EventHash eventHash, View v) {
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // Stored as plain text under the label "Meeting url"; the confirmation snackbar is
        // anchored to the event panel.
        ClipData clip = ClipData.newPlainText("Meeting url", eventHash.getMeetingUrl());
        clipboard.setPrimaryClip(clip);
        Snackbar.make(eventHashView, "Link Copied", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showFeedback(SpeedDatingFeedBack speedDatingFeedBack) {
        feedbackHashView.setVisibility(View.VISIBLE);
        LinearLayout listView = (LinearLayout) feedbackHashView.findViewById(R.id.list_view);

        TitleMessageModel titleMessageModel = speedDatingFeedBack.getTitleMessageModel();


        // Header and footer fall back to empty text when the model or either of its fields is
        // null.
        String title = "";
        String message = "";
        if (titleMessageModel != null) {
            title = speedDatingFeedBack.getTitleMessageModel().getTitle() != null ? speedDatingFeedBack.getTitleMessageModel().getTitle() : "";
            message = speedDatingFeedBack.getTitleMessageModel().getMessage() != null ? speedDatingFeedBack.getTitleMessageModel().getMessage() : "";
        }


        ((TextView) feedbackHashView.findViewById(R.id.feedback_header)).setText(title);

        ((TextView) feedbackHashView.findViewById(R.id.feedback_bottom_text)).setText(message);


        // One row per profile, each wired to its own profile object through the final locals
        // captured by the lambdas.
        for (int i = 0; i < speedDatingFeedBack.getSpeedDatingProfiles().size(); i++) {
            final SpeedDatingProfile speedDatingProfile = speedDatingFeedBack.getSpeedDatingProfiles().get(i);

            View item = LayoutInflater.from(this).inflate(R.layout.speed_dating_profile_item, null);
            // Avatar failures are swallowed so the row still shows the name and buttons.
            try {
                ImageView imageView = item.findViewById(R.id.image_view);
                // The avatar is rounded with a 20dp radius converted to pixels for this screen's
                // density, then center-cropped to fit the view.
                Picasso.get()
                        .load(speedDatingProfile.getAvatar())
                        .transform(new RoundedCornersTransform(AppUtils.dpToPixels(20, this), 0))
                        .centerCrop()
                        .fit()
                        .into(imageView);

            } catch (Exception ex) {
            }

            String userName = speedDatingProfile.getFirst_name();

            // The age is appended only when present, e.g. a first name with age 27 gives "<first
            // name>, 27", otherwise just the name.
            if (speedDatingProfile.getAge() != null) {
                userName = userName + ", " + speedDatingProfile.getAge();
            }

            ((TextView) item.findViewById(R.id.user_name)).setText(userName);
            // Hides the divider under the last row: with 3 profiles, row i=2 gets INVISIBLE and
            // rows 0 and 1 VISIBLE.
            item.findViewById(R.id.line).setVisibility(i == speedDatingFeedBack.getSpeedDatingProfiles().size() - 1 ? View.INVISIBLE : View.VISIBLE);
            final Button yesButton = (Button) item.findViewById(R.id.button_yes);
            yesButton.setText("Like");
            final Button noButton = (Button) item.findViewById(R.id.button_no);
            noButton.setText("Pass");

            yesButton.setOnClickListener(v -> {
                selectLikeOption(speedDatingProfile, yesButton, noButton, v);
            });
            noButton.setOnClickListener(v -> {
                selectDislikeOption(speedDatingProfile, noButton, yesButton, v);
            });
            listView.addView(item);
        }


        // Saving submits the full list with each profile's current option; the presenter reports
        // back via onFeedbackSaved.
        feedbackHashView.findViewById(R.id.save_button).setOnClickListener(v -> {
            submitFeedback(speedDatingFeedBack, v);
        });

    }

    @Override
    public void onFeedbackSaved() {
        // Flag set before reloading, so a later back press returns RESULT_OK even if the reload
        // fails.
        resultOk = true;
        presenter.loadEvent(eventId);
    }

    @Override
    public void onSpeedDatingEmpty() {
    }

    @Override
    public void closeWithResultCode() {
        // Both flags are set, and onBackPressed checks resultWithCode first, so the screen closes
        // with 11212.
        resultOk = true;
        this.resultWithCode  = true;
        onBackPressed();
    }

    @Override
    public void dismissProgressDialog() {
        // Dismisses only a dialog still attached to the fragment manager; exceptions are dropped
        // so a dismiss at a bad lifecycle moment does not crash.
        try {
            if (feedbackFragment != null && feedbackFragment.isAdded())
                feedbackFragment.dismiss();
        } catch (Exception localException) {
        }
    }

    @Override
    public void showProgressDialog() {
        // The previous dialog is closed first, so the field only ever tracks the latest one.
        dismissProgressDialog();
        feedbackFragment = new ProgressDialogFragment();
        try {
            // Not cancelable, so the user cannot dismiss it by tapping outside or pressing back.
            feedbackFragment.setCancelable(false);
            feedbackFragment.show(getSupportFragmentManager(), "");
        } catch (Exception localException) {
        }
    }
}
