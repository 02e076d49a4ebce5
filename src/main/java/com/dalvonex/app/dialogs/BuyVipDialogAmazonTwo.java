/*
 * Shows a full-height bottom-sheet purchase dialog that lists three subscription plans and sends a
 * tapped plan to a PurchaseListener callback chosen by the response's primary payment provider.
 * Callers must hand over the PaymentInfoResponse through setPaymentInfo before the dialog is
 * created, because onCreateDialog binds the views with ButterKnife and then calls bindPlans, which
 * closes the dialog when no response is present. Each plan row captures its index, plan and
 * provider in a click lambda, and onPlanClicked turns that into one listener call. After the first
 * layout pass, a one-shot listener pads the header and centres the bullet list using measured
 * sizes and ScreenDimens.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.PaymentInfoModel;
import com.dalvonex.app.models.enums.PrimaryPayment;
import com.dalvonex.app.models.responses.PaymentInfoResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import unnamed.BaseDialogFragment;
import unnamed.ScreenDimens;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BuyVipDialogAmazonTwo extends BaseDialogFragment {


    @BindView(R.id.bullets_parent)
    public LinearLayout bulletsParent;

    @BindView(R.id.banner_message)
    public TextView bannerMessageView;

    @BindView(R.id.buy_item_layout1)
    public RelativeLayout buyItemLayoutOne;

    @BindView(R.id.buy_item_layout2)
    public RelativeLayout buyItemLayoutTwo;

    @BindView(R.id.buy_item_layout3)
    public RelativeLayout buyItemLayoutThree;

    @BindView(R.id.header_parent)
    public RelativeLayout headerParentView;

    @BindView(R.id.buy_button_paytm1)
    public Button paytmBuyOne;

    @BindView(R.id.buy_button_paytm2)
    public Button paytmBuyTwo;

    @BindView(R.id.buy_button_paytm3)
    public Button paytmBuyThree;

    @BindView(R.id.buy_button_google)
    public Button buyButtonGoogle;

    @BindView(R.id.buy_button_paytm)
    public ImageView buyButtonPaytm;

    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Receives the plan and restore callbacks; while it is null, taps on plans and on restore do
     * nothing.
     */
    public PurchaseListener listener;
    /**
     * Read by bindPlans during onCreateDialog, so it has to be set beforehand.
     */
    public PaymentInfoResponse paymentInfo;

    /**
     * Picks the wording of the alternate-purchase button; bindPlans assigns it right before
     * reading it.
     */
    public boolean googleFlow = true;

    /**
     * Builds a row heading from the plan period, singular only for exactly one, plus the monthly
     * amount. For example, period 3 with monthly amount 99 gives "3 Months - 99", and period 1
     * gives "1 Month - 99".
     */
    private String formatPlanTitle(PaymentInfoModel planItem) {
        String title = planItem.getPeriod() + " ";
        if (planItem.getPeriod() == 1) {
            title += "Month";
        } else {
            title += "Months";
        }
        String cost = " - " + planItem.getAmount_monthly();
        title += cost;
        return title;
    }

    /**
     * Binds the alternate button and the three plan rows. With no response, the dismiss is posted
     * to the current thread's handler, so it runs after onCreateDialog has returned rather than in
     * the middle of building the dialog.
     */
    private void bindPlans() {
        if (null == paymentInfo) {
            new Handler().post(this::dismissDialog);
            return;
        }
        PrimaryPayment primaryPayment = paymentInfo.getPrimaryPayment();
        List<PaymentInfoModel> plans = paymentInfo.getSubscription_plans();
        googleFlow = false;
        buyButtonGoogle.setVisibility(View.VISIBLE);
        if (googleFlow) {
            buyButtonGoogle.setText("Or buy with google");
        } else {
            buyButtonGoogle.setText("Or buy with card");
        }
        // Three rows need three plans. A null list, or one with two or fewer entries, leaves every
        // row with its layout defaults and no click listener; a longer list shows only its first
        // three plans.
        if (plans == null || plans.size() <= 2) {
            return;
        }
        bindPlanItem(plans, buyItemLayoutOne, 0, primaryPayment);
        bindPlanItem(plans, buyItemLayoutTwo, 1, primaryPayment);
        bindPlanItem(plans, buyItemLayoutThree, 2, primaryPayment);
    }

    private void dismissDialog() {
        dismiss();
    }

    @OnClick({R.id.buy_button_paytm1, R.id.buy_button_paytm2, R.id.buy_button_paytm3})
    public void onPaytmClicked(View view) {
        int id = view.getId();
        if(id == R.id.buy_button_paytm1){

        }else if(id == R.id.buy_button_paytm2){

        }else if(id == R.id.buy_button_paytm3){

        }
    }

    /**
     * Sends the tapped plan to the callback that matches the provider: paytm gets the index,
     * razorpay and cashfree get the plan model, and any other provider gets the plan's production
     * id plus the whole list. For example, tapping the second row with razorpay calls
     * onRazorpayPayment(plans.get(1)), which is the same object as planItem.
     */
    private void onPlanClicked(PrimaryPayment primaryPayment,int index, List<PaymentInfoModel> plans, PaymentInfoModel planItem, View view) {
        if (primaryPayment.equals(PrimaryPayment.paytm)) {
            if (null != listener) {
                listener.onPaytmPlan(index,true);
            }
        } else if (primaryPayment.equals(PrimaryPayment.razorpay)) {
            if (null != listener) {
                listener.onRazorpayPayment(plans.get(index));
            }
        } else if (primaryPayment.equals(PrimaryPayment.cashfree)) {
            if (null != listener) {
                listener.onCashfreePayment(planItem);
            }
        } else {
            if (null != listener) {
                listener.onOtherPurchase(plans.get(index).getProduction_id(), plans);
            }
        }
    }

    /**
     * Fills one plan row and installs its click lambda, which keeps plans, index and provider as
     * they were at bind time. The index must be below plans.size(); the size check in bindPlans
     * guarantees this for 0 to 2.
     */
    private void bindPlanItem(List<PaymentInfoModel> plans, RelativeLayout parentView, int index, PrimaryPayment primaryPayment) {
        PaymentInfoModel planItem = plans.get(index);
        parentView.setOnClickListener((view) -> {
            onPlanClicked(primaryPayment,index,plans, planItem, view);
        });
        String title = formatPlanTitle(planItem);
        ((TextView) parentView.findViewById(R.id.top_text)).setText(title);

        // The bottom line is shown only when the plan carries a gift-card message; otherwise it is
        // set to GONE so it takes up no space.
        if (planItem.getGiftcard_msg() != null) {
            parentView.findViewById(R.id.bottom_text).setVisibility(View.VISIBLE);
            ((TextView) parentView.findViewById(R.id.bottom_text)).setText(planItem.getGiftcard_msg());
        } else {
            parentView.findViewById(R.id.bottom_text).setVisibility(View.GONE);
        }
    }


    /**
     * Writes only the period label onto the button, such as "1 Month" or "6 Months", with no
     * price.
     */
    private void setPeriodButtonText(Button button, PaymentInfoModel paymentInfoItem) {
        String text = "" + paymentInfoItem.getPeriod();
        if (paymentInfoItem.getPeriod() == 1) {
            text += " Month";
        } else {
            text += " Months";
        }

        button.setText(text);
    }

    /**
     * Builds the sheet in an order the code depends on. Views are bound before bindPlans and the
     * bullet loop touch them, the content is set on the dialog before contentView.getParent() is
     * read, and the sheet container is sized last so it opens fully expanded.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.buy_vip_dialog_amazon_two, null);
        ButterKnife.bind(this, contentView);
        List<String> bullets = new ArrayList<>();
        bindPlans();
        // Clears any rows the inflated layout already holds, then inflates one tick row per bullet
        // string.
        bulletsParent.removeAllViews();
        for (int i = 0; i < bullets.size(); i++) {
            String bullet = bullets.get(i);
            View bulletItemView = View.inflate(getContext(), R.layout.buy_vip_tick_text, null);
            ((TextView) bulletItemView.findViewById(R.id.text_view)).setText(bullet);
            bulletsParent.addView(bulletItemView);
        }

        // Measured positions and widths are only valid after layout, so this work waits for the
        // first global layout pass and unregisters itself straight away, which makes it run a
        // single time.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float bTextY = bannerMessageView.getY();
                // The banner's bottom edge in parent coordinates: its top Y plus its measured
                // height.
                int bannerY = (int) (bTextY + bannerMessageView.getMeasuredHeight());
                String bannerLog = "BannerY=" + bannerY;
                String screenHeightLog = "ScreenHeight=" + ScreenDimens.screenHeight;
                // Push the header down so the banner ends near the bottom of the screen
                if (bannerY < ScreenDimens.screenHeight) {
                    // Example: a screen height of 2000 and a banner bottom of 1400 leave a 600 px
                    // gap, and the header's top padding becomes 600 minus the pixel size of 50dp.
                    // When the banner already reaches the screen height, the padding is left
                    // unchanged.
                    int margins = ScreenDimens.screenHeight - bannerY;
                    headerParentView.setPadding(0, margins - AppUtils.dpToPixels(50, getActivity()), 0, 0);
                }

                // Each row's width is a fixed 10dp allowance plus its circle width and text width.
                // totalWidth keeps the widest row and stays 0 when there are no rows.
                int iconWidth = AppUtils.dpToPixels(10, getActivity());
                int totalWidth = 0;
                for (int i = 0; i < bulletsParent.getChildCount(); i++) {
                    View bulletItemView = bulletsParent.getChildAt(i);
                    int bulletIconWidth = iconWidth + bulletItemView.findViewById(R.id.circle).getMeasuredWidth();
                    int containerWidth = bulletIconWidth + bulletItemView.findViewById(R.id.text_view).getMeasuredWidth();
                    if (containerWidth > totalWidth) {
                        totalWidth = containerWidth;
                    }
                }
                String layoutWidthLog = "LayoutWidth=" + totalWidth;
                String screenWidthLog = "ScreenWidth=" + ScreenDimens.screenWidth;
                // Center the bullet list using the widest bullet
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bulletsParent.getLayoutParams();
                // Example: a screen width of 1080 and a widest row of 600 give a left margin of
                // 240. With no rows, the margin is half the screen width.
                layoutParams.leftMargin = (ScreenDimens.screenWidth - totalWidth) / 2;
                bulletsParent.setLayoutParams(layoutParams);
            }
        });
        dialog.setContentView(contentView);
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet undimmed.
        if (null != dialog.getWindow()) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).height = ScreenDimens.screenHeight;
        bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setPeekHeight(ScreenDimens.screenHeight);
        return dialog;
    }

    @Override
    public void onStart() {
        // Calls super first so the dialog exists and is shown, then stretches its window to match
        // the parent in both directions; a fragment without a dialog is skipped.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    }

    public void setPurchaseListener(PurchaseListener buyVipDialogInterface) {
        this.listener = buyVipDialogInterface;
    }

    public void setPaymentInfo(PaymentInfoResponse paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    /**
     * Bound to restore_text by the view binding, and forwards to onRestore only when a listener is
     * set.
     */
    @OnClick(R.id.restore_text)
    public void onRestoreClicked() {
        if (listener != null) {
            listener.onRestore();
        }
    }

    /**
     * Callbacks the host implements. Each plan tap leads to exactly one of the four payment
     * methods, and onRestore comes from the restore link.
     */
    public interface PurchaseListener {
        void onRazorpayPayment(PaymentInfoModel paymentInfoItem);

        void onCashfreePayment(PaymentInfoModel paymentInfoItem);

        void onPaytmPlan(int index, boolean vip);

        void onOtherPurchase(String productionId, List<PaymentInfoModel> purchaseModels);

        void onRestore();
    }

}
