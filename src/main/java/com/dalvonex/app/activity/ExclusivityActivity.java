/*
 * Shows an offer screen for one conversation and starts its purchase. onCreate reads the
 * conversation id, reference id, payment info and Exclusivity content from the launching Intent,
 * and reads the store product details from AisleApplication. bindContent then fills the texts,
 * image and price button, and setupViewPager pages through the option texts. Tapping continue
 * hands the first payment-info entry to the inherited startExclusivityPurchase, and
 * finishWithSuccess returns the ids with a success flag to the caller. Both content methods
 * dereference exclusivity, so the Intent must carry it.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.models.responses.Exclusivity;
import com.dalvonex.app.models.responses.PaymentInfoResponse;
import com.squareup.picasso.Picasso;

import me.relex.circleindicator.CircleIndicator;

import unnamed.ExclusivityPagerAdapter;
import unnamed.LocaleContextWrapper;
import app.util.AppUtils;
import unnamed.DismissHelper;
import android.app.ProgressDialog;
import com.android.billingclient.api.ProductDetails;

public class ExclusivityActivity extends PaymentBaseActivity {

    @BindView(R.id.exclusivity_heading)
    public TextView exclusivityHeading;
    @BindView(R.id.exclusivity_image)
    public ImageView exclusivityImage;
    @BindView(R.id.subheading)
    public TextView subheading;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.beta_text)
    public TextView betaText;
    @BindView(R.id.view_pager)
    public ViewPager exclusivityviewPager;
    @BindView(R.id.circular_indicator)
    public CircleIndicator circleIndicator;
    @BindView(R.id.button_continue)
    public TextView buttonContinue;

    public ProgressDialog wakeLockHelper;

    /**
     * Conversation this offer belongs to; it stays 0 unless the Intent supplies CONVERSATION_ID,
     * and it goes both to the purchase call and back in the result.
     */
    public int conversationId = 0;
    public String refId = null;
    public PaymentInfoResponse paymentInfoResponse;

    public Exclusivity exclusivity = null;
    /**
     * Store details for the product, taken from AisleApplication; it may be null, and bindContent
     * then falls back to the server amount.
     */
    public ProductDetails productDetail = null;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the override then swaps in a slide-down exit,
        // mirroring the slide-up played in onCreate.
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.slide_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // AppUtils.prepareActivity is called before super.onCreate and before any layout or
        // binding; keep it first.
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        wakeLockHelper=new ProgressDialog(getBaseContext());
        wakeLockHelper.setCancelable(true);
        setContentView(R.layout.activity_buy_excluvity);
        // Binding must follow setContentView, because it looks the annotated views up in the
        // layout that was just set.
        ButterKnife.bind(this);

        overridePendingTransition(R.anim.slide_up, R.anim.nothing);

        Intent bundle = getIntent();
        if (bundle != null) {
            // Missing keys give 0 for the id and null for refID.
            conversationId = bundle.getExtras().getInt("CONVERSATION_ID");
            refId = bundle.getExtras().getString("refID");
            paymentInfoResponse = (PaymentInfoResponse) bundle.getSerializableExtra("PAYMENT_INFO_RESPONSE");
            exclusivity = (Exclusivity) bundle.getSerializableExtra("Exclusivity");
        }
        productDetail = AisleApplication.getExclusivityProduct();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        // Content is bound before the pager is set up, and both need the views bound above and the
        // exclusivity read from the Intent.
        bindContent();
        setupViewPager();
    }

    @Override
    public void onDestroy() {
        wakeLockHelper.dismiss();
        super.onDestroy();
    }

    @Override
    public void dismissClicked() {
        DismissHelper.dismiss(this);
    }

    @OnClick(R.id.close)
    public void onCloseClicked() {
        onBackPressed();
    }

    private void bindContent() {

        betaText.setVisibility(exclusivity.isDisplay_beta_text() ? View.VISIBLE : View.GONE);
        Picasso.get().load(exclusivity.getImageUrl()).centerCrop().fit().into(exclusivityImage);
        buttonContinue.setOnClickListener(this::onContinueClicked);

        // Price text is applied only when payment info with an exclusivity list is present;
        // otherwise the button keeps its layout text. Only the first list entry is read.
        String price = "";
        if (paymentInfoResponse != null && paymentInfoResponse.getExclusivityPaymentInfo() != null) {
            if (paymentInfoResponse.isShowUCB()) {
                // With UCB shown, the server amount wins even when store details exist; an amount
                // string of 499 becomes "499.00 per Match".
                price = paymentInfoResponse.getExclusivityPaymentInfo().get(0).getAmount_str()+".00" + " per Match";
            } else {
                // Prefer the store price when its details are available
                if (productDetail != null) {
                    // The store's formatted price is already complete, so no ".00" suffix is added
                    // on this path.
                    price = productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice() + " per Match";
                } else {
                    price = paymentInfoResponse.getExclusivityPaymentInfo().get(0).getAmount_str()+".00" + " per Match";
                }
            }
            buttonContinue.setText(price);
        }

        subheading.setText(exclusivity.getExclusivity_text_1());
        description.setText(exclusivity.getExclusivity_text_2());
    }

    private void onContinueClicked(View view) {
        // Offline taps and taps without payment info return silently and leave the screen
        // unchanged.
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }
        if (paymentInfoResponse == null || paymentInfoResponse.getExclusivityPaymentInfo() == null) {
            return;
        }
        // The purchase flow comes from PaymentBaseActivity and receives the first payment-info
        // entry, the flag true and the conversation id.
        startExclusivityPurchase(paymentInfoResponse.getExclusivityPaymentInfo().get(0), true,conversationId);
    }

    /**
     * Reports a completed purchase with result code 199 plus the conversation id, refID and
     * EXCLUSIVITY_SUCCESS set to true. setResult must run before onBackPressed finishes the
     * activity, or the caller gets no data.
     */
    public void finishWithSuccess() {
        Intent intent = new Intent();
        intent.putExtra("CONVERSATION_ID", conversationId);
        intent.putExtra("refID", refId);
        intent.putExtra("EXCLUSIVITY_SUCCESS", true);
        setResult(199, intent);
        onBackPressed();
    }

    public void setupViewPager() {
        // The adapter builds one page per option text in the exclusivity content.
        final ExclusivityPagerAdapter pagerAdapter = new ExclusivityPagerAdapter(exclusivity.getExclusivity_options_tex(),this);
        exclusivityviewPager.setAdapter(pagerAdapter);
        // The indicator is attached after setAdapter so it sees the pager's page count.
        circleIndicator.setViewPager(exclusivityviewPager);
    }
}
