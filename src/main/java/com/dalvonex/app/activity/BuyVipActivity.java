/*
 * Shows a premium-subscription picker with three plan rows, an alternate-purchase label, a
 * scrollable terms text and a list of benefit rows, and ends the screen on close or on purchase.
 * onCreate binds the views and then calls bindPlans, which fills each row from store product
 * details when there are at least three and useCardPayment is set, and otherwise from the backend
 * plan list. Row clicks store the chosen position in selectedPlanIndex and move the filled dot to
 * that row. Store rows get their price per month and percent saving from micro-unit prices,
 * measured against the product billed monthly.
 */
package com.dalvonex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.PaymentInfoModel;
import com.dalvonex.app.data.model.TitleMessageModel;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.models.responses.PaymentInfoResponse;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import com.android.billingclient.api.ProductDetails;
import androidx.core.content.ContextCompat;
import unnamed.DismissHelper;
import app.util.AppUtils;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ScreenDimens;

public class BuyVipActivity extends PaymentBaseActivity {

    @BindView(R.id.linear_layout_info)
    public LinearLayout linearLayoutInfo;
    @BindView(R.id.first_item)
    public RelativeLayout firstItemView;
    @BindView(R.id.second_item)
    public RelativeLayout secondItemView;
    @BindView(R.id.third_item)
    public RelativeLayout thirdItemView;

    @BindView(R.id.amazon_banner)
    public TextView amazonBannerView;

    @BindView(R.id.bottom_parent)
    public LinearLayout bottomParentView;

    @BindView(R.id.buy_alternate)
    public TextView buyAlternateView;

    @BindView(R.id.upgrade_now)
    public TextView upgradeNowView;

    @BindView(R.id.couple_image)
    public ImageView coupleImage;

    @BindView(R.id.parent)
    public RelativeLayout parentView;

    @BindView(R.id.cancel_anytime)
    public TextView cancelAnyTime;

    /**
     * Position of the highlighted row, 0 to 2; it starts at 1, so the second row shows the filled
     * dot on first bind.
     */
    public int selectedPlanIndex = 1;

    public boolean useCardPayment;

    public PaymentInfoResponse paymentInfo;
    public String fromScreen2 = BuyVipFrom.side_menu.name();

    private void resetDotBackgrounds() {
        firstItemView.findViewById(R.id.dot).setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_white_black, null));
        secondItemView.findViewById(R.id.dot).setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_white_black, null));
        thirdItemView.findViewById(R.id.dot).setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_white_black, null));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that its setup is in place before the base activity
        // initialises.
        AppUtils.prepareActivity(this);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_up, R.anim.nothing);
        setContentView(R.layout.buy_vip_dialog_two);
        // Must follow setContentView, because binding looks up the ids in the inflated layout.
        ButterKnife.bind(this);

        // The plans are read from application-wide payment data; if it is null, no row is filled
        // and the layout keeps its defaults.
        paymentInfo = AisleApplication.getPaymentInfo();
        fromScreen2 = getIntent().getStringExtra("PAYMENT_FROM_SCREEN");

        if (this.paymentInfo != null) {

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomParentView.getLayoutParams();
            // The bottom panel takes 83% of the screen width, e.g. 1080 px gives (int) 896.4 = 896
            // px.
            layoutParams.width = (int) (ScreenDimens.screenWidth * 0.83);
            bottomParentView.setLayoutParams(layoutParams);

            bindPlans();
        }

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    }

    private void updatePlanList(List<PaymentInfoModel> planList) {
    }

    private void bindPlans() {
        if (paymentInfo == null) {
            new Handler().post(this::goBack);
            return;
        }

        cancelAnyTime.setMovementMethod(new ScrollingMovementMethod());
        // keep the parent from intercepting touches while the text scrolls
        cancelAnyTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking with ACTION_MASK drops the pointer-index bits, so only the action is
                // compared; on finger-up the parent may intercept again. Returning false lets the
                // TextView still get the event and scroll.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        List<PaymentInfoModel> planList = paymentInfo.getSubscription_plans();

        List<ProductDetails> skuDetailsList = AisleApplication.getPremiumProducts();
        // use store product pricing when available, else backend pricing
        if (skuDetailsList != null && skuDetailsList.size() >= 3 && useCardPayment) {

            // The selectedPlanIndex comparisons fill exactly one dot, matching the row stored by
            // the click handlers.
            bindSkuPlan(skuDetailsList.get(0), selectedPlanIndex == 0, firstItemView);
            bindSkuPlan(skuDetailsList.get(1), selectedPlanIndex == 1, secondItemView);
            bindSkuPlan(skuDetailsList.get(2), selectedPlanIndex == 2, thirdItemView);

        } else if (planList.size() >= 3) {
            bindSubscriptionPlan(planList.get(0), selectedPlanIndex == 0, firstItemView);
            bindSubscriptionPlan(planList.get(1), selectedPlanIndex == 1, secondItemView);
            bindSubscriptionPlan(planList.get(2), selectedPlanIndex == 2, thirdItemView);
        }

        buyAlternateView.setText(useCardPayment ? "Or buy with Card" : "Or buy with Google");

        upgradeNowView.setOnClickListener(view -> {
        });

        buyAlternateView.setOnClickListener(view -> {
        });

        List<TitleMessageModel> titleMessageModelList = new ArrayList<>();

        // Old benefit rows are cleared first, so calling bindPlans again does not duplicate them.
        linearLayoutInfo.removeAllViews();
        for (TitleMessageModel model : titleMessageModelList) {
            // Null entries are skipped; a null title or message is shown as empty text, and an
            // unknown or null type falls back to the spare icon.
            if (model != null) {
                View itemView = View.inflate(this, R.layout.buy_info_item, null);
                ((ImageView) itemView.findViewById(R.id.image)).setImageDrawable(ResourcesCompat.getDrawable(getResources(), getPaymentIconRes(model.getType()), null));
                ((TextView) itemView.findViewById(R.id.title)).setText(model.getTitle() != null ? model.getTitle() : "");
                ((TextView) itemView.findViewById(R.id.message)).setText(model.getMessage() != null ? model.getMessage() : "");
                linearLayoutInfo.addView(itemView);
            }
        }
    }

    private void goBack() {
        onBackPressed();
    }

    @OnClick(R.id.restore)
    public void restoreClicked() {
    }

    @Override
    public void onDatePlanPurchased() {
        super.onDatePlanPurchased();

        // The result code is set before finish so the calling activity receives 9196.
        setResult(9196);

        finish();

        onBackPressed();
    }

    @Override
    public void dismissClicked() {
        DismissHelper.dismiss(this);
    }

    /**
     * Fills one row from a backend plan: the period in months, pluralised unless it is 1, the save
     * label or empty, and the total price. For periods other than one month the monthly amount is
     * appended in parentheses, e.g. "(amount_monthly)".
     */
    private void bindSubscriptionPlan(PaymentInfoModel planItem, boolean isSelected, RelativeLayout layout) {
        View dotView = layout.findViewById(R.id.dot);
        dotView.setBackground(ResourcesCompat.getDrawable(getResources(), isSelected ? R.drawable.circle_black : R.drawable.circle_white_black, null));

        String text = planItem.getPeriod() + " " + (planItem.getPeriod() == 1 ? "Month" : "Months");
        ((TextView) layout.findViewById(R.id.text)).setText(text);

        ((TextView) layout.findViewById(R.id.discount)).setText(planItem.getSave_value() != null ? planItem.getSave_value() : "");

        String subtext = planItem.getAmount_str() + " ";
        if (planItem.getPeriod() != 1) {
            subtext += "(" + planItem.getAmount_monthly() + ")";
        }
        ((TextView) layout.findViewById(R.id.subtext)).setText(subtext);
    }

    /**
     * Fills one row from a store product, always reading the first pricing phase of its first
     * offer. Amounts are cut to whole units by integer division, e.g. 249_990_000 micros shows as
     * "249". For a P3M period the monthly figure is that sum divided by 3_000_000, here 83, shown
     * as "(sym 83/mo)". Any period other than P3M or P6M is labelled "1 Month" with no monthly
     * text and no discount.
     */
    private void bindSkuPlan(ProductDetails sku, boolean isSelected, RelativeLayout layout) {
        View dotView = layout.findViewById(R.id.dot);
        dotView.setBackground(ResourcesCompat.getDrawable(getResources(), isSelected ? R.drawable.circle_black : R.drawable.circle_white_black, null));

        // Can be null when no product bills monthly; computeDiscountLabel then returns null and
        // the discount view is left empty.
        ProductDetails monthlySku = findOneMonthSku();
        // The currency symbol comes from the ISO currency code of the phase, so the shown symbol
        // follows the device locale.
        Currency currency = Currency.getInstance(sku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode());
        String symbol = currency.getSymbol();
        // price amounts are in micro-units
        String amount = symbol + " " + (int) (sku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1_000_000L);
        String monthlyText;
        String planText;
        String discountText = null;

        if (sku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                .getBillingPeriod().equals("P3M")) {

            discountText = computeDiscountLabel(monthlySku, sku, 3);

            monthlyText = "(" + symbol + " " + (int) (sku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 3_000_000L) + "/mo)";

            planText = "3 Months";
        } else if (sku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                .getBillingPeriod().equals("P6M")) {
            discountText = computeDiscountLabel(monthlySku, sku, 6);

            monthlyText = "(" + symbol + " " + (int) (sku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 6_000_000L) + "/mo)";

            planText = "6 Months";
        } else {
            planText = "1 Month";
            monthlyText = "";
        }

        ((TextView) layout.findViewById(R.id.text)).setText(planText);
        ((TextView) layout.findViewById(R.id.discount)).setText(discountText != null ? discountText : "");

        String subtext = amount + " " + monthlyText;
        ((TextView) layout.findViewById(R.id.subtext)).setText(subtext);
    }

    /**
     * Each of the three row handlers stores its index, sets all dots to outline, and then fills
     * its own dot.
     */
    @OnClick(R.id.first_item)
    public void onPaymentFirst(View v) {
        selectedPlanIndex = 0;
        resetDotBackgrounds();
        View dotView = firstItemView.findViewById(R.id.dot);
        dotView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_black, null));
    }

    /**
     * Maps a benefit type string to its icon, with null and unknown types both giving the spare
     * icon.
     */
    private int getPaymentIconRes(String icon) {
        if (icon == null) {
            return R.drawable.payment_spare;
        }
        switch (icon) {
            case "invites":
                return R.drawable.payment_invites;
            case "message":
                return R.drawable.payment_conversations;
            case "likes":
                return R.drawable.payment_likes;
            case "likes_received":
                return R.drawable.payment_see_likes;
            case "send_invites":
                return R.drawable.payment_worldwide;
            default:
                return R.drawable.payment_spare;
        }
    }

    @OnClick(R.id.second_item)
    public void onPaymentSecond(View v) {
        selectedPlanIndex = 1;
        resetDotBackgrounds();
        View dotView = secondItemView.findViewById(R.id.dot);
        dotView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_black, null));
    }

    @OnClick(R.id.third_item)
    public void onPaymentThird(View v) {
        selectedPlanIndex = 2;
        resetDotBackgrounds();
        View dotView = thirdItemView.findViewById(R.id.dot);
        dotView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_black, null));
    }

    @OnClick(R.id.close_button)
    public void onCloseClicked() {
        onBackPressed();
    }

    /**
     * The slide-down exit animation has to be set after super so that it replaces the default
     * transition; it mirrors the slide-up entry set in onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.nothing, R.anim.slide_down);
    }

    /**
     * Builds the cancellation notice with two clickable, non-underlined links. Each span covers
     * the text just appended, counted back from the end: 12 for "Terms of Use" and 14 for "Privacy
     * Policy".
     */
    private void setCancelText(TextView textView, final Context context) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("Aisle premium subscription can be cancelled anytime and renews for the same package length. Subscriptions are managed by you and auto-renewal may be turned off by going to the your Google Play Account Settings after purchase. By tapping Upgrade you agree to our ");
        ssb.append("Terms of Use");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.text_color_cancel));
                ds.setUnderlineText(false);
            }
        }, ssb.length() - 12, ssb.length(), 0);
        ssb.append(" and ");
        ssb.append("Privacy Policy");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.text_color_cancel));
                ds.setUnderlineText(false);
            }
        }, ssb.length() - 14, ssb.length(), 0);
        ssb.append(".");
        // LinkMovementMethod is what passes taps to the ClickableSpans; without it the links would
        // not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Percent saved against paying monthly for the same number of months, cut to a whole number.
     * E.g. 100_000_000 micros monthly × 3 = 300_000_000, and a plan at 240_000_000 gives
     * (60_000_000 × 100) / 300_000_000 = 20, so "20% Off". It returns null if either product is
     * null.
     */
    private String computeDiscountLabel(ProductDetails monthlySku, ProductDetails selectedSku, int months) {
        if (monthlySku != null && selectedSku != null) {
            long n = monthlySku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() * months;
            long n2 = selectedSku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
            int percent = (int) (((n - n2) * 100L) / n);
            return percent + "% Off";
        }

        return null;
    }

    /**
     * Returns the first premium product whose first pricing phase bills every P1M, or null if none
     * does.
     */
    private ProductDetails findOneMonthSku() {
        List<ProductDetails> list = AisleApplication.getPremiumProducts();
        for (ProductDetails sku : list) {
            // try to find out sku belonging to 1 month duration.
            if (sku.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().
                    equals("P1M"))
                return sku;
        }

        return null;
    }

}
