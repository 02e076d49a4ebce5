/*
 * Full-screen subscription paywall with three plan cards, a toggle between paying through the app
 * and through Google Play, a restore link and a scrolling terms text. Callers set the payment data
 * with setPaymentInfo, the plan list in productInfos and a listener before the view is created.
 * onCreateView inflates and binds the views, and onViewCreated wires the handlers and fills the
 * cards. The cards come from Play billing ProductDetails when payWithGoogle is set and at least
 * three products exist, and otherwise from productInfos. itemClicked redraws all three cards to
 * highlight the card at selectedItemIndex.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.PaymentInfoModel;
import com.dalvonex.app.models.responses.PaymentInfoResponse;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import unnamed.BaseDialogFragment;
import com.android.billingclient.api.ProductDetails;
import androidx.core.content.res.ResourcesCompat;
public class BuyVipDialog extends BaseDialogFragment {

    @BindView(R.id.bottom)
    public RelativeLayout bottom;

    @BindView(R.id.button_first)
    public LinearLayout buttonFirst;

    @BindView(R.id.button_first_top)
    public TextView buttonFirstTop;

    @BindView(R.id.buy_vip_message)
    public TextView buyVipMessage;

    @BindView(R.id.cancel_anytime)
    public TextView cancelAnyTime;

    @BindView(R.id.item_first)
    public LinearLayout itemFirstLayout;
    @BindView(R.id.item_second)
    public LinearLayout itemSecondLayout;
    @BindView(R.id.item_third)
    public LinearLayout itemThirdLayout;

    @BindView(R.id.layoutPaywallAisle)
    public LinearLayout layoutPayWithAisle;

    @BindView(R.id.layoutPaywallGoogle)
    public LinearLayout layoutPayWithGoogle;

    /**
     * Holds the chosen payment source. It starts false, so the first fill uses productInfos, and
     * only the two toggle layouts change it.
     */
    public boolean payWithGoogle;


    @BindView(R.id.layout_user_choice)
    public LinearLayout layoutUserChoice;
    public BuyVipDialogListener listener;
    @BindView(R.id.parent_layout)
    public RelativeLayout parent_layout;
    public PaymentInfoResponse paymentInfo;

    @BindView(R.id.restore)
    public TextView restoreTextView;

    /**
     * Position 0 to 2 of the highlighted card, with the middle card preselected.
     */
    public int selectedItemIndex = 1;

    /**
     * onViewCreated replaces this with the application's premium product list.
     */
    public List<ProductDetails> skuDetails = new ArrayList<>();

    // Stores the chosen payment method on the dialog and returns it
    public static boolean setPayWithGoogle(BuyVipDialog dialog, boolean payWithGoogle) {
        dialog.payWithGoogle = payWithGoogle;
        return payWithGoogle;
    }

    @Override
    public int getTheme() {
        return R.style.Theme_PopupInNavigationBar;
    }

    private void dismissDialog() {
        dismiss();
    }

    private void onContinueClicked(View view) {
        ignoreClick();
    }

    private void dismissOnParentTap(View view) {
        dismiss();
    }

    /**
     * Fills one card from a server plan. The position i is reused to hold the selected background:
     * the left drawable for 0, the right drawable for 2 and the wine colour for the middle card.
     * When z is false, the card is transparent instead.
     */
    private void bindMonthlyItem(PaymentInfoModel paymentInfoModel, boolean z, int i, LinearLayout v) {
        if (i == 0) {
            i = R.drawable.button_buy_vip_selected_left;
        } else if (i == 2) {
            i = R.drawable.button_buy_vip_selected_right;
        } else {
            i = R.color.wine_color;
        }
        int transparent = R.color.transparent;
        int i2 = R.color.white;
        v.setBackground(ResourcesCompat.getDrawable(getResources(), !z ? transparent : i, null));

        String months = paymentInfoModel.getPeriod() == 1 ? "month" : "months";
        ((TextView) v.findViewById(R.id.month)).setText(months);
        String amount_str = paymentInfoModel.getAmount_str();
        String str = "";
        StringBuilder sb = new StringBuilder();
        str = "";
        sb.append(str);
        sb.append(paymentInfoModel.getPeriod());
        String sb2 = sb.toString();
        // Example: with a period of 3 and a monthly amount M, the card reads "3", "months", the
        // full amount_str and "(M)". With a period of 1 it reads "1" and "month", and the monthly
        // line is hidden.
        if (paymentInfoModel.getPeriod() != 1) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("(");
            sb3.append(paymentInfoModel.getAmount_monthly());
            sb3.append(")");
            str = sb3.toString();
            ((TextView) v.findViewById(R.id.price_top)).setVisibility(View.VISIBLE);
            ((TextView) v.findViewById(R.id.price_monthly)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) v.findViewById(R.id.price_top)).setVisibility(View.VISIBLE);
            ((TextView) v.findViewById(R.id.price_monthly)).setVisibility(View.GONE);
        }

        ((TextView) v.findViewById(R.id.price_monthly)).setText(str);
        ((TextView) v.findViewById(R.id.price_top)).setText(amount_str);
        ((TextView) v.findViewById(R.id.time_period)).setText(sb2);
        TextView textView = (TextView) v.findViewById(R.id.time_period);
        Resources resources = getResources();
        // Selected cards use white text on the coloured background, and unselected cards use black
        // text.
        if (!z) {
            i2 = R.color.black;
        }
        textView.setTextColor(ResourcesCompat.getColor(resources, i2, null));
        ((TextView) v.findViewById(R.id.month)).setTextColor(ResourcesCompat.getColor(getResources(), z ? R.color.white : R.color.black, null));
        ((TextView) v.findViewById(R.id.price_monthly)).setTextColor(ResourcesCompat.getColor(getResources(), z ? R.color.white : R.color.black, null));
        ((TextView) v.findViewById(R.id.price_top)).setTextColor(ResourcesCompat.getColor(getResources(), z ? R.color.white : R.color.black, null));
    }

    /**
     * Fills one card from a Play billing product, reading only the first subscription offer and
     * that offer's first pricing phase. The background follows the same position and selection
     * rules as bindMonthlyItem.
     */
    private void bindSkuItem(ProductDetails skuDetails2, boolean z, int i, LinearLayout v) {
        int transparent = R.color.transparent;
        if (i == 0) {
            i = R.drawable.button_buy_vip_selected_left;
        } else if (i == 2) {
            i = R.drawable.button_buy_vip_selected_right;
        } else {
            i = R.color.wine_color;
        }

        v.setBackground(ResourcesCompat.getDrawable(getResources(), !z ? transparent : i, null));

        // Prices are given in micros
        String symbol = Currency.getInstance(skuDetails2.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode()).getSymbol();
        StringBuilder sb = new StringBuilder();
        sb.append(symbol);
        sb.append(" ");
        // The cast truncates, so 29,990,000 micros becomes 29 and is shown as the currency symbol
        // followed by " 29.00". The cents are always printed as ".00".
        sb.append((int) (skuDetails2.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000));
        sb.append(".00");
        String sb2 = sb.toString();

        String months = "months";
        String str = "1";
        String str2 = "";
        // Billing periods are ISO 8601 durations. P3M and P6M set the count and a per-month price,
        // and any other period is labelled "1" "month" with an empty monthly line.
        if (skuDetails2.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P3M")) {
            str = "3";
            StringBuilder sb3 = new StringBuilder();
            sb3.append(symbol);
            sb3.append(" ");
            // Example: 29,990,000 / 3,000,000 = 9 after truncation, which shows as the symbol
            // followed by " 9.00/mo".
            sb3.append((int) (skuDetails2.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 3000000));
            sb3.append(".00/mo");
            str2 = sb3.toString();
        } else if (skuDetails2.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P6M")) {
            str = "6";
            StringBuilder sb4 = new StringBuilder();
            sb4.append(symbol);
            sb4.append(" ");
            sb4.append((int) (skuDetails2.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 6000000));
            sb4.append(".00/mo");
            str2 = sb4.toString();
        } else {
            months = "month";
        }
        ((TextView) v.findViewById(R.id.time_period)).setText(str);
        ((TextView) v.findViewById(R.id.month)).setText(months);
        ((TextView) v.findViewById(R.id.price_monthly)).setText(str2);
        ((TextView) v.findViewById(R.id.price_top)).setText(sb2);
        ((TextView) v.findViewById(R.id.time_period)).setTextColor(ResourcesCompat.getColor(getResources(), z ? R.color.white : R.color.black, null));
        ((TextView) v.findViewById(R.id.month)).setTextColor(ResourcesCompat.getColor(getResources(), z ? R.color.white : R.color.black, null));
        ((TextView) v.findViewById(R.id.price_monthly)).setTextColor(ResourcesCompat.getColor(getResources(), z ? R.color.white : R.color.black, null));
        ((TextView) v.findViewById(R.id.price_top)).setTextColor(ResourcesCompat.getColor(getResources(), z ? R.color.white : R.color.black, null));
    }

    public List<PaymentInfoModel> productInfos;
    public String message = "";

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Because the layout is inflated with a null parent, the root's XML layout params are not
        // applied.
        View inflate = layoutInflater.inflate(R.layout.buy_vip_dialog, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @OnClick
    public void closeDialog() {
        dismiss();
    }

    /**
     * Any view other than the first or second card selects the third. All three cards are rebound
     * so that the previously selected card loses its highlight.
     */
    @OnClick
    public void itemClicked(View view) {
        if (view.getId() == R.id.item_first) {
            selectedItemIndex = 0;
        } else if (view.getId() == R.id.item_second) {
            selectedItemIndex = 1;
        } else {
            selectedItemIndex = 2;
        }
        if (skuDetails != null && skuDetails.size() >= 3 && payWithGoogle) {
            bindSkuItem(skuDetails.get(0), selectedItemIndex == 0, 0, itemFirstLayout);
            bindSkuItem(skuDetails.get(1), selectedItemIndex == 1, 1, itemSecondLayout);
            bindSkuItem(skuDetails.get(2), selectedItemIndex == 2, 2, itemThirdLayout);
        } else if (productInfos.size() >= 3) {
            bindMonthlyItem(productInfos.get(0), selectedItemIndex == 0, 0, itemFirstLayout);
            bindMonthlyItem(productInfos.get(1), selectedItemIndex == 1, 1, itemSecondLayout);
            bindMonthlyItem(productInfos.get(2), selectedItemIndex == 2, 2, itemThirdLayout);
        }

        // These backgrounds replace the ones the bind methods set. Unselected outer cards get
        // border drawables instead of transparency, while an unselected middle card stays
        // transparent.
        itemFirstLayout.setBackground(ResourcesCompat.getDrawable(getResources(),
                selectedItemIndex == 0 ? R.drawable.button_buy_vip_selected_left : R.drawable.plus_border_start, null));
        itemSecondLayout.setBackground(ResourcesCompat.getDrawable(getResources(),
                selectedItemIndex == 1 ? R.color.wine_color : R.color.transparent, null));
        itemThirdLayout.setBackground(ResourcesCompat.getDrawable(getResources(),
                selectedItemIndex == 2 ? R.drawable.button_buy_vip_selected_right : R.drawable.plus_border_end, null));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // MATCH_PARENT (-1) in both directions makes the paywall cover the screen.
            dialog.getWindow().setLayout(-1, -1);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ButterKnife.bind(this, view);
        // Without payment data the dialog closes itself. Posting to a Handler delays the dismiss
        // until after view creation has returned.
        if (paymentInfo == null) {
            new Handler().post(() -> dismissDialog());
            return;
        }
        // The movement method lets the terms text scroll inside its own bounds.
        cancelAnyTime.setMovementMethod(new ScrollingMovementMethod());
        // Let the text scroll inside the scrolling parent while touched
        cancelAnyTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the finger is down, the parent is asked not to intercept, so the text
                // keeps the scroll. The mask 255 is ACTION_MASK and 1 is ACTION_UP, so
                // interception is allowed again on lift. Returning false lets the movement method
                // still handle the event.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if ((motionEvent.getAction() & 255) == 1) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        layoutPayWithAisle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two layouts act as a radio pair: each click checks itself, clears the other
                // and relabels the continue button. The cards are not redrawn here, so the new
                // source appears on the next itemClicked.
                layoutPayWithAisle.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.paywall_radio_button_checked_left, null));
                layoutPayWithGoogle.setBackground(null);
                buttonFirstTop.setText("Continue with ExampleApp");
                setPayWithGoogle(BuyVipDialog.this, false);
            }
        });
        layoutPayWithGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutPayWithAisle.setBackground(null);
                layoutPayWithGoogle.setBackground(ResourcesCompat.getDrawable(getResources(),
                        R.drawable.paywall_radio_button_checked_right, null));
                buttonFirstTop.setText("Continue with Google Play");
                setPayWithGoogle(BuyVipDialog.this, true);
            }
        });

        // The product source below depends on payWithGoogle at this moment.
        skuDetails = AisleApplication.getPremiumProducts();
        if (skuDetails != null && skuDetails.size() >= 3 && payWithGoogle) {
            bindSkuItem(skuDetails.get(0), selectedItemIndex == 0, 0, itemFirstLayout);
            bindSkuItem(skuDetails.get(1), selectedItemIndex == 1, 1, itemSecondLayout);
            bindSkuItem(skuDetails.get(2), selectedItemIndex == 2, 2, itemThirdLayout);
        } else if (productInfos.size() >= 3) {
            bindMonthlyItem(productInfos.get(0), selectedItemIndex == 0, 0, itemFirstLayout);
            bindMonthlyItem(productInfos.get(1), selectedItemIndex == 1, 1, itemSecondLayout);
            bindMonthlyItem(productInfos.get(2), selectedItemIndex == 2, 2, itemThirdLayout);
        }

        buttonFirst.setOnClickListener(view1 -> onContinueClicked(view1));
        // Colour 0 makes the window background fully transparent, so only the layout's own
        // background shows.
        if (!(getDialog() == null || getDialog().getWindow() == null)) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // Taps on the outer layout close the dialog. The bottom panel gets a no-op listener, which
        // makes it clickable so it consumes taps that would otherwise reach the parent.
        parent_layout.setOnClickListener(view1 -> dismissOnParentTap(view1));
        bottom.setOnClickListener(view1 -> ignoreClick());
    }

    @OnClick
    public void restore() {
        // Notifies the listener if one is set, then closes the dialog either way.
        BuyVipDialogListener buySubscriptionDialogInterface = listener;
        if (buySubscriptionDialogInterface != null) {
            buySubscriptionDialogInterface.onRestoreClicked();
        }
        dismiss();
    }

    public void setListener(BuyVipDialogListener buySubscriptionDialogInterface) {
        listener = buySubscriptionDialogInterface;
    }

    /**
     * This does not set productInfos. That field must be assigned separately, because
     * onViewCreated calls its size() whenever the Play products are not used.
     */
    public void setPaymentInfo(PaymentInfoResponse paymentInfoResponse, String message2) {
        paymentInfo = paymentInfoResponse;
        message = message2;
    }

    private void ignoreClick() {
    }

    /**
     * restore() calls onRestoreClicked, and hosts implement all three methods.
     */
    public interface BuyVipDialogListener {
        void onPaymentClicked(PaymentInfoModel paymentInfoModel);

        void onSubscriptionSelected(String str, List<PaymentInfoModel> list);

        void onRestoreClicked();
    }
}
