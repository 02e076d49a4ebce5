/*
 * Shows one speed-dating event screen driven by a presenter. onCreate reads the event id from the
 * intent extras, builds the presenter with this activity as its view and asks it to load the
 * event. The presenter then calls back view methods such as showProgress, showEventDetails,
 * showFeedback, showImages and showVideo to fill the layout. Booking taps go through
 * handleBookSpot, which checks the stored verification state or opens a map link. Fields such as
 * selectedMessagePosition, isVideoLoaded and shouldFinishWithResult carry state between click
 * handlers and back navigation. setVerificationMandatory must run before showEventDetails for the
 * verification switch to be able to appear.
 */
package com.dalvonex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.PaytmModel;
import com.dalvonex.app.data.model.TitleMessageModel;
import com.dalvonex.app.models.enums.PrimaryPayment;
import com.dalvonex.app.models.enums.ProfileVerifyState;
import com.dalvonex.app.models.responses.SpeedDatingResponse;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppUtils;
import unnamed.BaseActivity;
import unnamed.BillingHelper;
import com.android.billingclient.api.BillingResult;
import androidx.core.content.ContextCompat;
import unnamed.LocaleContextWrapper;
import unnamed.PaymentOrder;
import unnamed.PaytmCallback;
import unnamed.PaytmTransactionManager;
import unnamed.PrefsManager;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import unnamed.ProgressDialogFragment;
import androidx.core.content.res.ResourcesCompat;
import unnamed.RoundedCornersTransform;
import unnamed.SpeedDatingPresenter;
import unnamed.SpeedDatingView;

/**
 * Acts as the presenter's view, so every UI change the presenter asks for lands in one of the
 * overridden view methods below.
 */
public class SpeedDatingActivity extends BaseActivity implements SpeedDatingView
{
    /**
     * Root layout used as the anchor for every snackbar raised by showMessage.
     */
    @BindView(R.id.parent_layout) public RelativeLayout parentLayoutView;
    @BindView(R.id.title) public TextView titleView;
    @BindView(R.id.scroll_view) public NestedScrollView scrollView;
    @BindView(R.id.recycler_view) public RecyclerView recyclerView;
    @BindView(R.id.progress) public RelativeLayout progressLayout;
    @BindView(R.id.get_verify_layout) public RelativeLayout getVerifyLayout;
    @BindView(R.id.verify_toggle) public SwitchCompat switchCompat;
    @BindView(R.id.event_layout_parent) public LinearLayout eventLayoutParentView;
    @BindView(R.id.image_view_scroll_view) public HorizontalScrollView imageViewScrollView;
    @BindView(R.id.image_view_linear_layout) public LinearLayout imageViewLinearLayout;
    /**
     * Container that showFeedback empties and refills with a spacer, one row per profile and a
     * save button.
     */
    @BindView(R.id.item_view_parent) public LinearLayout itemViewParent;
    @BindView(R.id.button_bottom_view) public LinearLayout buttonBottomView;
    @BindView(R.id.button_top_view) public LinearLayout buttonTopView;
    @BindView(R.id.view_video_text) public LinearLayout watchVideoParentView;
    /**
     * Kept hidden until the watch-video entry is tapped; a visible web view takes the next back
     * press.
     */
    @BindView(R.id.webview) public WebView webView;

    /**
     * Created in onCreate with this activity as its view and released in onDestroy.
     */
    public SpeedDatingPresenter presenter;
    /**
     * Index of the expanded entry in the third message list, or -1 when every entry is collapsed;
     * populateMessageList and toggleMessageVisibility both read it.
     */
    public int selectedMessagePosition = -1;
    /**
     * Set by finishWithResult so that the next back press returns RESULT_OK to the caller.
     */
    public boolean shouldFinishWithResult = false;
    /**
     * Holds the current blocking dialog; showProgressDialog dismisses any earlier one first, so at
     * most one is shown from here.
     */
    public ProgressDialogFragment progressDialog;
    public PaytmTransactionManager paytmTransactionManager;
    /**
     * purchaseProduct reads its support state and uses its billing client for the product query.
     */
    public BillingHelper billingHelper;
    /**
     * Receives the first product from a successful, non-empty product query.
     */
    public ProductDetails selectedProduct;
    public boolean isPending = false;
    public String videoUrl;
    /**
     * Becomes true only when the web view reports the video page finished loading;
     * watchVideoViewClicked ignores taps until then.
     */
    public boolean isVideoLoaded = false;
    public String userId;
    /**
     * Set only by setVerificationMandatory; showEventDetails and handleBookSpot read it to decide
     * on the verification gate.
     */
    public boolean isVerificationMandatory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.nothing);
        setContentView(R.layout.activity_speed_dating);
        // Binding must follow setContentView, because the annotated view fields stay null until
        // the layout exists.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Read from stored preferences rather than from the intent; null when no id was stored.
        userId = PrefsManager.getInstance().getString("USER_ID", null);
        // getExtras can return null, and getInt yields 0 when the event id key is absent, so the
        // presenter is then built for event 0.
        this.presenter = new SpeedDatingPresenter(this, bundle.getInt("EVENT_ID"));

        // Loading starts only after the presenter exists; its results come back through the view
        // methods below.
        presenter.loadEvent();

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing after super.onDestroy lets the presenter drop its work once the activity is
        // gone.
        presenter.release();
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClicked(){
        onBackPressed();
    }

    @Override
    public void showProgress(boolean show) {
        // Showing progress hides the list, the scroll content and the bottom buttons, but hiding
        // it restores none of them; showFeedback and showEventDetails make their own content
        // visible again.
        progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if(show){
            recyclerView.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            buttonBottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        Snackbar.make(parentLayoutView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showFeedback(SpeedDatingResponse.SpeedDatingFeedBack speedDatingFeedback) {
        // Switches the screen into feedback mode: only the scroll content is made visible, while
        // the bottom booking bar stays as it was.
        scrollView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) itemViewParent.getLayoutParams();
        // Clears any left margin on the item container so feedback rows span the full width.
        linearLayoutParams.leftMargin = 0;
        itemViewParent.setLayoutParams(linearLayoutParams);
        // Removing old children first keeps repeated calls from stacking duplicate rows.
        itemViewParent.removeAllViews();

        ((TextView)eventLayoutParentView.findViewById(R.id.title1)).setText(speedDatingFeedback.getTitleMessageModel().getTitle());

        ((TextView)eventLayoutParentView.findViewById(R.id.message1)).setText(speedDatingFeedback.getTitleMessageModel().getMessage());

        LayoutInflater inflater = LayoutInflater.from(this);

        // Plain 20dp spacer placed above the first profile row.
        View view = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPixels(20, this));
        itemViewParent.addView(view, layoutParams);

        for(int i = 0; i < speedDatingFeedback.getSpeedDatingProfiles().size(); i++){
            SpeedDatingResponse.SpeedDatingProfile profile = speedDatingFeedback.getSpeedDatingProfiles().get(i);
            View item = inflater.inflate(R.layout.speed_dating_profile_item, null);
            // Image loading errors are swallowed, so a row is still added with an empty image
            // view.
            try {
                ImageView imageView = item.findViewById(R.id.image_view);
                Picasso.get().load(profile.getAvatar())
                        .transform(new RoundedCornersTransform(AppUtils.dpToPixels(20, this), 0))
                        .centerCrop().fit().into(imageView);

            }catch (Exception e){ }
            // Age is appended only when present, e.g. first name "A" with age 27 shows "A, 27",
            // and with no age just "A".
            String name = profile.getFirst_name();
            if(profile.getAge() != null)
                name +=", " + profile.getAge();
            ((TextView)item.findViewById(R.id.user_name)).setText(name);
            ((TextView)item.findViewById(R.id.user_distance)).setText(profile.getDistance());
            // The last row hides its separator; with three profiles, only index 2 does. INVISIBLE
            // keeps the line's space, so row heights stay equal.
            item.findViewById(R.id.line).setVisibility(i == speedDatingFeedback.getSpeedDatingProfiles().size() - 1 ? View.INVISIBLE : View.VISIBLE);
            Button buttonYes = item.findViewById(R.id.button_yes);
            Button buttonNo = item.findViewById(R.id.button_no);
            // Each listener captures its own profile object, so a choice mutates that entry of the
            // same list later handed to the save call.
            buttonYes.setOnClickListener(view1 -> selectLikeOption(profile, buttonYes, buttonNo, view1));
            buttonNo.setOnClickListener(view1 -> selectDislikeOption(profile, buttonNo, buttonYes, view1));

            itemViewParent.addView(item);
        }

        View saveButtonView = inflater.inflate(R.layout.speed_dating_save_button, null);
        // The save button sends the whole profile list, including profiles the user never marked.
        saveButtonView.findViewById(R.id.button).setOnClickListener(v -> saveSpeedDatingProfiles(speedDatingFeedback, v));
        itemViewParent.addView(saveButtonView);
    }

    @Override
    public void showEventDetails(SpeedDatingResponse.SpeedDatingEvent speedDatingEvent) {
        // Booking mode shows both the scroll content and the bottom booking bar.
        scrollView.setVisibility(View.VISIBLE);
        buttonBottomView.setVisibility(View.VISIBLE);
        SpeedDatingResponse.SpeedDatingConstants speedDatingConstants = speedDatingEvent.getSpeedDatingConstants();
        ((TextView)eventLayoutParentView.findViewById(R.id.title1)).setText(speedDatingConstants.getTitle1());
        ((TextView)eventLayoutParentView.findViewById(R.id.title2)).setText(speedDatingConstants.getTitle2());
        ((TextView)eventLayoutParentView.findViewById(R.id.title3)).setText(speedDatingConstants.getTitle3());
        ((TextView)eventLayoutParentView.findViewById(R.id.message1)).setText(speedDatingConstants.getMessage1());

        LinearLayout messageLayout2 = eventLayoutParentView.findViewById(R.id.message2);
        // message2 is rebuilt from scratch on every call, one inflated item per string.
        messageLayout2.removeAllViews();
        for(String message: speedDatingConstants.getMessage2()){
            View view = LayoutInflater.from(this).inflate(R.layout.speed_dating_message_item, null);
            ((TextView)view.findViewById(R.id.text)).setText(message);

            messageLayout2.addView(view);
        }

        ((TextView)buttonBottomView.findViewById(R.id.payment_button)).setText(speedDatingEvent.getSpeedDatingPayment().getButton_text());
        ((TextView)eventLayoutParentView.findViewById(R.id.payment_button_top)).setText(speedDatingEvent.getSpeedDatingPayment().getButton_text());
        // One listener serves both the top and bottom booking buttons, so either tap follows the
        // same booking path.
        View.OnClickListener bottomViewClickListener = v -> handleBookSpot(speedDatingEvent, v);
        buttonBottomView.setOnClickListener(bottomViewClickListener);
        buttonTopView.setOnClickListener(bottomViewClickListener);

        // The spots-left text is shown on both buttons together or hidden on both together,
        // depending only on whether a message exists.
        if(speedDatingConstants.getSpots_left_message() != null){
            ((TextView)buttonBottomView.findViewById(R.id.spots_left)).setText(speedDatingConstants.getSpots_left_message());
            ((TextView)buttonBottomView.findViewById(R.id.spots_left)).setVisibility(View.VISIBLE);
            ((TextView)buttonTopView.findViewById(R.id.spots_left_top)).setVisibility(View.VISIBLE);
            ((TextView)buttonTopView.findViewById(R.id.spots_left_top)).setText(speedDatingConstants.getSpots_left_message());
        }else{
            ((TextView)buttonBottomView.findViewById(R.id.spots_left)).setVisibility(View.GONE);
            ((TextView)buttonTopView.findViewById(R.id.spots_left_top)).setVisibility(View.GONE);
        }

        LinearLayout messageLayout = eventLayoutParentView.findViewById(R.id.message3);
        // Builds the collapsible title/message list; any entry expanded earlier stays expanded
        // when this rebuilds.
        populateMessageList(speedDatingConstants.getMessage3(), messageLayout);

        String value =  PrefsManager.getInstance().getString("VERIFY_PROFILE_STATE", null);
        // The switch row appears only when the stored state is exactly not_verified and
        // verification is mandatory; a missing state or any other value hides it.
        if(value != null && value.equals(ProfileVerifyState.not_verified.toString()) && isVerificationMandatory){
            getVerifyLayout.setVisibility(View.VISIBLE);
            // Any checked-change listener is removed, so only the click handler reacts; it flips
            // the switch back and calls showVerificationRequired.
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setOnClickListener(this::onVerifyToggled);
        }else{
            getVerifyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showImages(List<String> imageList) {
        // A null or empty list hides the whole image strip; old thumbnails are removed either way.
        imageViewScrollView.setVisibility(imageList != null && imageList.size() > 0 ? View.VISIBLE : View.GONE);
        imageViewLinearLayout.removeAllViews();
        if(imageList != null){
            for(int i = 0; i < imageList.size(); i++){
                View view = LayoutInflater.from(this).inflate(R.layout.speed_dating_scroll_image, null);
                ImageView imageView = view.findViewById(R.id.image_view);
                try {
                    // Thumbnails get 8dp rounded corners; load errors are swallowed, leaving an
                    // empty image view that still opens the viewer.
                    Picasso.get().load(imageList.get(i))
                            .transform(new RoundedCornersTransform(AppUtils.dpToPixels(8, this), 0))
                            .centerCrop().fit()
                            .into(imageView);
                }catch (Exception e){ }
                imageViewLinearLayout.addView(view);

                // A fresh copy of the loop index per pass gives each click lambda its own position
                // to open.
                int index =  i;
                imageView.setOnClickListener(v -> openInstagramViewer(index, imageList, v));
            }
        }
    }

    @Override
    public void startPaytmPayment(PaytmModel paytmModel, int planId) {
        // Builds the order parameter map from the server model; the nine core keys are always put,
        // even when a getter returns null.
        HashMap<String, String> paramMap = new HashMap<String, String>();

        paramMap.put("MID", paytmModel.getMid());
        paramMap.put("ORDER_ID", paytmModel.getOrder_id());
        paramMap.put("CUST_ID", paytmModel.getCustomer_id());
        paramMap.put("CHANNEL_ID", paytmModel.getChannel_id());
        paramMap.put("TXN_AMOUNT", paytmModel.getAmount());
        paramMap.put("WEBSITE", paytmModel.getWebsite());
        paramMap.put("INDUSTRY_TYPE_ID", paytmModel.getIndustry_type_id());
        paramMap.put("CALLBACK_URL", paytmModel.getCallback_url());
        paramMap.put("CHECKSUMHASH", paytmModel.getChecksum());
        // The four optional keys are added only when the model supplies a value, so absent ones
        // never reach the order.
        if(paytmModel.getPayment_mode_only() != null)
            paramMap.put("PAYMENT_MODE_ONLY", paytmModel.getPayment_mode_only());
        if(paytmModel.getPayment_type_id() != null)
            paramMap.put("PAYMENT_TYPE_ID", paytmModel.getPayment_type_id());
        if(paytmModel.getTheme() != null)
            paramMap.put("THEME", paytmModel.getTheme());
        if(paytmModel.getAuth_mode() != null)
            paramMap.put("AUTH_MODE", paytmModel.getAuth_mode());

        PaymentOrder paytmOrder = new PaymentOrder(paramMap);

        // A new manager is fetched on every call and kept in the field, replacing any earlier one.
        paytmTransactionManager = AppUtils.getPaymentService();
        paytmTransactionManager.initialize(paytmOrder, null);
        // Starts the transaction with this activity as host; results arrive on the callback
        // methods below.
        paytmTransactionManager.startTransaction(SpeedDatingActivity.this, true, true, new PaytmCallback() {
            @Override
            public void onTransactionResponse(Bundle inResponse) {
                HashMap<String, Object> map = new HashMap<>();
                // An empty or keyless response returns early; otherwise every key and value of the
                // response bundle is copied into a local map.
                if (inResponse.keySet() == null || inResponse.keySet().size() == 0) {
                    return;
                } else {
                    for (String key : inResponse.keySet()) {
                        map.put(key, inResponse.get(key));
                    }
                }
            }

            @Override
            public void onTransactionCancelled(String inErrorMessage, Bundle inResponse) {
            }

            @Override
            public void onNetworkUnavailable() {
            }

            @Override
            public void onAuthenticationFailed(String inErrorMessage) {
            }

            @Override
            public void onBackPressedCancel() {
            }

            @Override
            public void onUiError(String inErrorMessage) {
            }

            @Override
            public void onWebPageError(int inErrorCode, String inErrorMessage, String inFailingUrl) {
            }

        });
    }

    public void resetState(){
    }

    @Override
    public void finishWithResult() {
        // The flag must be set before onBackPressed so the back path returns RESULT_OK instead of
        // a plain finish.
        shouldFinishWithResult = true;
        onBackPressed();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    public void dismissProgressDialog() {
        try{
            // Dismisses only a dialog that is attached to the fragment manager; any exception from
            // dismissal is swallowed.
            if(progressDialog != null && progressDialog.isAdded())
                progressDialog.dismiss();
        }catch (Exception e){}
    }

    @Override
    public void showProgressDialog() {
        // Dismissing first prevents two progress dialogs from stacking when this is called twice.
        dismissProgressDialog();
        progressDialog = new ProgressDialogFragment();
        try{
            // Non-cancelable, so the user cannot back out of the dialog while the pending work
            // runs.
            progressDialog.setCancelable(false);
            progressDialog.show(getSupportFragmentManager(), "");
        }catch (Exception e){}
    }

    @Override
    public void onBackPressed() {
        // While the video web view is open, back only hides and pauses it and leaves the activity
        // in place.
        if(webView.getVisibility() == View.VISIBLE){
            webView.setVisibility(View.GONE);
            webView.onPause();
        }else {
            // With the flag set, RESULT_OK is recorded and finish called before the normal back
            // handling runs.
            if (shouldFinishWithResult) {
                setResult(Activity.RESULT_OK);
                finish();
            }
            super.onBackPressed();
            // Plays the slide-out animation that mirrors the slide-in used in onCreate.
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_to_right);
        }
    }

    /**
     * Builds a list of collapsible entries where the title is always shown and at most one
     * message, the one at selectedMessagePosition, is expanded.
     */
    private void populateMessageList(List<TitleMessageModel> messages, LinearLayout messageLayout) {
        messageLayout.removeAllViews();
        for(int i = 0; i < messages.size(); i++){
            View view = LayoutInflater.from(this).inflate(R.layout.speed_dating_list_title, null);
            ((TextView)view.findViewById(R.id.title)).setText(messages.get(i).getTitle());
            if(messages.get(i).getLink() != null){
                String msg = messages.get(i).getMessage() + " ";
                // Entries that carry a link get a suggestion prompt appended on a new line after
                // the message and a trailing space.
                SpannableString spannableString = new SpannableString(msg + "\nTap here for suggestions. ");
                // The colored span covers the 26 characters from the newline through the period of
                // the prompt; e.g. message "Bring ID" gives msg of length 9, so the span runs from
                // 9 to 35.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(SpeedDatingActivity.this, R.color.irl_color)),
                        msg.length(),
                        msg.length() + 26,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView)view.findViewById(R.id.message)).setText(spannableString);
                int index =  i;
                ((TextView)view.findViewById(R.id.message)).setOnClickListener(v -> openTitleLink(messages, index, v));
            }else{
                ((TextView)view.findViewById(R.id.message)).setText(messages.get(i).getMessage());
                ((TextView)view.findViewById(R.id.message)).setOnClickListener(null);
            }
            ((TextView)view.findViewById(R.id.message)).setVisibility(selectedMessagePosition == i ? View.VISIBLE: View.GONE);
            // The last entry hides its bottom divider.
            view.findViewById(R.id.bottom_view).setVisibility(i == messages.size() - 1 ? View.GONE : View.VISIBLE);

            int index =  i;
            // A tap on the whole entry toggles its message; the row view is passed so the handler
            // can change it directly.
            view.setOnClickListener(v -> toggleMessageVisibility(index, messageLayout, view, v));

            messageLayout.addView(view);
        }
    }

    /**
     * Opens the entry's link in the in-app web view screen with an empty title extra and the link
     * passed under "data".
     */
    private void openTitleLink(List<TitleMessageModel> messages, int index, View v) {
        Intent intent = new Intent();
        intent.setClass(SpeedDatingActivity.this, GenericWebViewActivity.class);
        intent.putExtra("ACB_TITLE", "");
        intent.putExtra("data", messages.get(index).getLink());
        startActivity(intent);
    }

    private void toggleMessageVisibility(int index, LinearLayout messageLayout, View view, View v) {
        // Tapping entry 1 while 1 is open collapses it and resets the position to -1; tapping
        // entry 2 while 1 is open hides 1 and shows 2.
        int previousIndex = selectedMessagePosition;
        selectedMessagePosition = index;

        TransitionSet set = new TransitionSet()
                .addTransition(new ChangeBounds())
                .setDuration(300);
        // The transition must start before the visibility changes so ChangeBounds animates the
        // resize over 300 ms.
        TransitionManager.beginDelayedTransition(messageLayout, set);

        // The null check covers a stored index that no longer has a child, for example after the
        // list was rebuilt shorter.
        if(previousIndex >= 0 && messageLayout.getChildAt(previousIndex) != null)
            messageLayout.getChildAt(previousIndex).findViewById(R.id.message).setVisibility(View.GONE);

        if(previousIndex == selectedMessagePosition){
            ((TextView)view.findViewById(R.id.message)).setVisibility(View.GONE);
            selectedMessagePosition = -1;
        }
        else
            ((TextView)view.findViewById(R.id.message)).setVisibility(View.VISIBLE);
    }

    private void handleBookSpot(SpeedDatingResponse.SpeedDatingEvent speedDatingEvent, View v) {
        // Bookable events either stop at the verification gate or go on to payment with the
        // event's primary payment type.
        if(speedDatingEvent.isCan_book_spot()){
            String value =  PrefsManager.getInstance().getString("VERIFY_PROFILE_STATE", null);
            // When verification is mandatory, a missing state or any state other than verified
            // blocks the booking.
            if(isVerificationMandatory && (value == null || !value.equals(ProfileVerifyState.verified.toString()))){
                showVerificationRequired();
            }else{
                PrimaryPayment primaryPayment = speedDatingEvent.getPrimaryPayment();
                startPayment(speedDatingEvent, primaryPayment);
            }
        }else{
            // A non-bookable event opens its map link through ACTION_VIEW; a null link makes the
            // tap do nothing.
            if(speedDatingEvent.getMap_link() != null){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(speedDatingEvent.getMap_link()));
                startActivity(intent);
            }
        }
    }

    private void startPayment(SpeedDatingResponse.SpeedDatingEvent speedDatingEvent, PrimaryPayment primaryPayment) {

    }

    private void showVerificationRequired(){

    }

    @OnClick(R.id.view_video_text)
    public void watchVideoViewClicked(){
        // Taps before the page finishes loading are ignored, so the video view never opens
        // half-loaded.
        if(isVideoLoaded){
            webView.setVisibility(View.VISIBLE);
            webView.onResume();
            webView.performClick();
        }
    }

    private void onVerifyToggled(View view){
        // Reverts the switch to its previous checked state, so the tap changes nothing by itself.
        switchCompat.setChecked(!switchCompat.isChecked());
        showVerificationRequired();
    }

    private void saveSpeedDatingProfiles(SpeedDatingResponse.SpeedDatingFeedBack speedDatingFeedback, View v) {
        // Passes the profile list with each entry's like or dislike option as set by the row
        // buttons.
        presenter.saveProfiles(speedDatingFeedback.getSpeedDatingProfiles());
    }

    private void selectLikeOption(SpeedDatingResponse.SpeedDatingProfile profile, Button buttonYes, Button buttonNo, View view1) {
        // Marks the profile as liked and swaps styles so yes looks selected and no looks neutral.
        profile.setOption("like");
        buttonYes.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.aisle_irl_background_radius_100, null));
        buttonYes.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));

        buttonNo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.toolbar_button_right_background, null));
        buttonNo.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_base, null));
    }

    private void selectDislikeOption(SpeedDatingResponse.SpeedDatingProfile profile, Button buttonNo, Button buttonYes, View view1) {
        // The mirror of selectLikeOption: no gets the selected style and yes the neutral one.
        profile.setOption("dislike");
        buttonNo.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.date_plan_save, null));
        buttonNo.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));

        buttonYes.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.toolbar_button_right_background, null));
        buttonYes.setTextColor(ResourcesCompat.getColor(getResources(), R.color.text_color_base, null));
    }

    private void openInstagramViewer(int index, List<String> imageList, View v) {
        Intent intent = new Intent();
        intent.setClass(this, InstagramUserViewPagerActivity.class);
        intent.putExtra("USER_NAME", "");
        intent.putExtra("IS_SPEED_DATING", true);
        intent.putExtra("INSTAGRAM_VIEW_PAGER_POSITION", index);
        // The cast requires the list from showImages to be an ArrayList; any other List
        // implementation throws a ClassCastException here.
        intent.putStringArrayListExtra("IMAGE_LIST", (ArrayList<String>) imageList);
        startActivity(intent);
    }

    /**
     * Queries billing details for a single in-app product id; the result arrives asynchronously in
     * onProductsQueried.
     */
    private void purchaseProduct(String fromScreen, String paymentType, String sku) {
        // 0 means Google Play billing is available
        if(billingHelper.getSupportState() == 0){
            // The progress dialog stays up until onProductsQueried dismisses it.
            showProgressDialog();
            List<String> skuList = new ArrayList<>();
            skuList.add(sku);
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String product : skuList){
                productList.add(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(product)
                                .setProductType("inapp")
                                .build());
            }
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();
            billingHelper.getBillingClient().queryProductDetailsAsync(queryProductDetailsParams, this::onProductsQueried);
        } else {
            showMessage("Google Play not supported by device");
        }
    }

    private void onProductsQueried(BillingResult billingResult, List<ProductDetails> productDetails) {
        // Response code 0 is the billing library's OK code; the dialog is dismissed on every path,
        // and only a successful, non-empty result stores the products and selects the first.
        if(billingResult != null && billingResult.getResponseCode() == 0){
            if(productDetails != null && !productDetails.isEmpty()) {
                AisleApplication.setExtraInviteProducts(productDetails);
                dismissProgressDialog();
                selectedProduct = productDetails.get(0);
            }else{
                dismissProgressDialog();
            }
        }else{
            dismissProgressDialog();
        }
    }

    @Override
    public void showVideo(String videoUrl) {
        // A null URL hides the watch-video entry and loads nothing.
        watchVideoParentView.setVisibility(videoUrl != null ? View.VISIBLE : View.GONE);
        this.videoUrl = videoUrl;

        if(videoUrl != null){
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returns true for any URL that is not http or https, so the web view does not
                    // load it; http and https pages, and a null URL, load inside the view.
                    return url != null && !(url.startsWith("http://") || url.startsWith("https://"));
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The only place that sets isVideoLoaded, which unlocks watchVideoViewClicked.
                    isVideoLoaded = true;
                }
            });

            // JavaScript and DOM storage are turned on before loadUrl so the page has them from
            // its first load.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            if(videoUrl != null)
                webView.loadUrl(videoUrl);
        }
    }

    @Override
    public void setVerificationMandatory(boolean is_verification_mandatory) {
        // Must be called before showEventDetails, which reads this flag to decide whether to show
        // the verification switch.
        this.isVerificationMandatory = is_verification_mandatory;
    }
}
