/*
 * Shows a full-height bottom-sheet plan picker with three selectable plan rows, an upgrade button
 * and an alternate-purchase link, and reports the chosen plan to a PurchaseListener.
 * setPaymentInfo must run before the dialog is created. onCreateDialog binds the views and sizes
 * the bottom panel, and then bindPlans fills the rows and attaches the upgrade and alternate click
 * handlers. The three row click handlers update selectedIndex and the row dots; the upgrade
 * handler later reads selectedIndex and googleFlow to decide which listener method receives the
 * plan. After the first layout pass, the header image is rescaled from its measured size.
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
import com.dalvonex.app.data.model.TitleMessageModel;
import com.dalvonex.app.models.enums.PrimaryPayment;
import com.dalvonex.app.models.responses.PaymentInfoResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ScreenDimens;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BuyVipDialogTwo extends BaseDialogFragment {

    @BindView(R.id.first_pay_parent)
    public RelativeLayout firstItemView;

    @BindView(R.id.second_pay_parent)
    public RelativeLayout secondItemView;

    @BindView(R.id.third_pay_parent)
    public RelativeLayout thirdItemView;


    @BindView(R.id.buy_alternate)
    public TextView buyAlternateView;

    @BindView(R.id.couple_image)
    public ImageView coupleImage;

    @BindView(R.id.linear_layout_info)
    public LinearLayout linearLayoutInfo;

    @BindView(R.id.upgrade_now)
    public TextView upgradeNowView;

    @BindView(R.id.amazon_banner)
    public TextView amazonBannerView;

    @BindView(R.id.bottom_parent)
    public LinearLayout bottomParentView;

    public PaymentInfoResponse paymentInfo;

    /**
     * Index of the highlighted plan, from 0 to 2. It starts at 1, so the second plan is
     * preselected, and notifyPurchase reads it when upgrade is tapped.
     */
    public int selectedIndex = 1;
    /**
     * Chooses between the Google callback and the provider-specific callbacks in notifyPurchase,
     * and sets the alternate link's wording; bindPlans assigns it.
     */
    public boolean googleFlow;

    public BottomSheetBehavior bottomSheetBehavior;

    public PurchaseListener listener;

    /**
     * Fills one plan row with a filled dot when selected, a period label, the saving text or empty
     * text, and a price line. Example: period 6 gives the label "6 Months" and a price of the
     * amount string followed by the monthly amount in brackets. Period 1 gives "1 Month" and only
     * the amount string plus a trailing space.
     */
    private void bindPlanView(PaymentInfoModel paymentInfoItem, boolean selected, RelativeLayout planView) {
        View dotView = planView.findViewById(R.id.dot);
        dotView.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), selected ? R.drawable.circle_black : R.drawable.circle_white_black, null));
        StringBuilder labelTextBuilder = new StringBuilder();
        labelTextBuilder.append(paymentInfoItem.getPeriod()).append(" ");
        labelTextBuilder.append(paymentInfoItem.getPeriod() == 1 ? "Month" : "Months");
        ((TextView) planView.findViewById(R.id.text)).setText(labelTextBuilder.toString());
        ((TextView) planView.findViewById(R.id.discount)).setText(paymentInfoItem.getSave_value() != null ? paymentInfoItem.getSave_value() : "");
        StringBuilder priceTextBuilder = new StringBuilder();
        priceTextBuilder.append(paymentInfoItem.getAmount_str()).append(" ");
        if (paymentInfoItem.getPeriod() != 1) {
            priceTextBuilder.append("(").append(paymentInfoItem.getAmount_monthly()).append(")");
        }
        ((TextView) planView.findViewById(R.id.subtext)).setText(priceTextBuilder.toString());
    }

    /**
     * Sets all three dots to the unselected drawable, so a click handler can then fill only the
     * chosen row.
     */
    private void resetPlanDots() {
        View dotView = firstItemView.findViewById(R.id.dot);
        dotView.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.circle_white_black, null));
        View dotView2 = secondItemView.findViewById(R.id.dot);
        dotView2.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.circle_white_black, null));
        View dotView3 = thirdItemView.findViewById(R.id.dot);
        dotView3.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.circle_white_black, null));
    }

    /**
     * Maps a bullet type string to its icon. Null and every type not listed share the spare icon.
     */
    private int iconForType(String type) {
        if(type == null)
            return R.drawable.payment_spare;
        switch (type) {
            case "likes_received":
                return R.drawable.payment_see_likes;
            case "likes":
                return R.drawable.payment_likes;
            case "send_invites":
                return R.drawable.payment_worldwide;
            case "message":
                return R.drawable.payment_conversations;
            case "invites":
                return R.drawable.payment_invites;
            default:
                return R.drawable.payment_spare;
        }
    }
    /**
     * With no response, the dismiss is posted to the current thread's handler, so it runs after
     * onCreateDialog has returned.
     */
    private void bindPlans() {
        if (null == paymentInfo) {
            new Handler().post(this::dismissDialog);
            return;
        }
        PrimaryPayment primaryPayment = paymentInfo.getPrimaryPayment();
        List<PaymentInfoModel> plans = paymentInfo.getSubscription_plans();
        googleFlow = true;
        // The rows are filled only when there are three or more plans, each dot following
        // selectedIndex; plans beyond the third are not shown.
        if(plans.size() >= 3) {
            bindPlanView(plans.get(0), 0 == selectedIndex, firstItemView);

            bindPlanView(plans.get(1), 1 == selectedIndex, secondItemView);

            bindPlanView(plans.get(2), 2 == selectedIndex, thirdItemView);
        }

        // With googleFlow true the link offers the card route, and with false it offers the Google
        // route.
        buyAlternateView.setText(googleFlow ? "Or buy with Card" : "Or buy with Google");

        // The upgrade lambda captures this call's plan list and provider, while the selected index
        // is read only when the tap happens.
        upgradeNowView.setOnClickListener((view) -> {
            onUpgradeClicked(plans,primaryPayment,view);
        });

        buyAlternateView.setOnClickListener((v) -> {
            onAlternateClicked(v);
        });
        List<TitleMessageModel> bullets = new ArrayList<>();
        // Clears the info container, then adds one inflated row per bullet, skipping null entries;
        // a missing title or message shows as empty text.
        linearLayoutInfo.removeAllViews();

        for(TitleMessageModel bullet : bullets) {
            if(bullet == null)
                continue;

            View infoView = View.inflate(getContext(), R.layout.buy_info_item, null);
            ((ImageView) infoView.findViewById(R.id.image)).setImageDrawable(ResourcesCompat.getDrawable(getActivity().getResources(), iconForType(bullet.getType()), null));

            ((TextView) infoView.findViewById(R.id.title)).setText(bullet.getTitle()!= null ? bullet.getTitle() : "");

            ((TextView) infoView.findViewById(R.id.message)).setText(bullet.getMessage()!= null ? bullet.getMessage() : "");

            linearLayoutInfo.addView(infoView);
        }
    }

    private void dismissDialog() {
        dismiss();
    }
    private void onAlternateClicked(View view) {
    }
    private void onUpgradeClicked(List<PaymentInfoModel> plans,PrimaryPayment primaryPayment, View view) {
        if(null != listener) {
            notifyPurchase(plans,primaryPayment);
        }
    }


    /**
     * Picks the callback at tap time. In the Google flow it sends the selected plan's production
     * id plus the full list; otherwise paytm receives the index and any other provider receives
     * the plan model. Example: selectedIndex 2 in the Google flow calls
     * onGooglePurchase(plans.get(2).getProduction_id(), plans).
     */
    private void notifyPurchase(List<PaymentInfoModel> plans,PrimaryPayment primaryPayment) {
        if (null != listener) {
            if (googleFlow) {
                listener.onGooglePurchase(plans.get(selectedIndex).getProduction_id(), plans);
            }  else {
                if(primaryPayment.equals(PrimaryPayment.paytm)) {
                    listener.onPaytmPlan(selectedIndex,true);
                } else {
                    listener.onAlternatePayment(paymentInfo.getSubscription_plans().get(selectedIndex));
                }

            }
        }
    }



    public void setPurchaseListener(PurchaseListener buyVipDialogInterface) {
        this.listener = buyVipDialogInterface;
    }

    public void setPaymentInfo(PaymentInfoResponse paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.buy_vip_dialog_two, null);
        ButterKnife.bind(this, contentView);

        // The bottom panel is 83% of the screen width, truncated to whole pixels, so 1080 px gives
        // 896.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomParentView.getLayoutParams();
        params.width = (int) (ScreenDimens.screenWidth * 0.83);
        bottomParentView.setLayoutParams(params);

        bindPlans();

        // Measured image sizes exist only after layout, so this listener waits for the first pass
        // and unregisters itself before resizing, which makes it run once.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Scale the image to 75% of the screen width, keeping its aspect ratio
                double scaledWidth = ScreenDimens.screenWidth * 0.75;
                // Example: a screen width of 1080 gives a target width of 810, and a measured
                // image of 540 by 360 gives a ratio of 1.5 and a height of 540.
                double aspectRatio = scaledWidth / coupleImage.getMeasuredWidth();
                int height = (int) (aspectRatio * coupleImage.getMeasuredHeight());
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coupleImage.getLayoutParams();
                params.width = (int) scaledWidth;
                params.height = height;

                coupleImage.setLayoutParams(params);

            }
        });
        // The content has to be set before contentView.getParent() returns the sheet container
        // that is sized below.
        dialog.setContentView(contentView);
        if (null != dialog.getWindow()) {
            // Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet undimmed.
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
        // Calls super first so the dialog exists and is shown, then makes its window fill the
        // parent; a fragment without a dialog is skipped.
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

    /**
     * Bound to close_dialog, and dismisses without any listener call.
     */
    @OnClick(R.id.close_dialog)
    public void onCloseClicked() {
        dismiss();
    }

    /**
     * Selects the first plan by resetting every dot and then filling this row's dot. No purchase
     * starts until upgrade is tapped.
     */
    @OnClick(R.id.first_pay)
    public void onPaymentFirst(View view) {
        selectedIndex = 0;
        resetPlanDots();
        View dotView = firstItemView.findViewById(R.id.dot);
        dotView.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.circle_black, null));
    }

    /**
     * Same steps as onPaymentFirst, for index 1.
     */
    @OnClick(R.id.second_pay)
    public void onPaymentSecond(View view) {
        selectedIndex = 1;
        resetPlanDots();
        View dotView = secondItemView.findViewById(R.id.dot);
        dotView.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.circle_black, null));
    }

    /**
     * Same steps as onPaymentFirst, for index 2.
     */
    @OnClick(R.id.third_pay)
    public void onPaymentThird(View view) {
        selectedIndex = 2;
        resetPlanDots();
        View dotView = thirdItemView.findViewById(R.id.dot);
        dotView.setBackground(ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.circle_black, null));
    }

    /**
     * Callbacks the host implements. notifyPurchase calls exactly one of the first three for each
     * upgrade tap when a listener is set.
     */
    public interface PurchaseListener {

        void onAlternatePayment(PaymentInfoModel planItem);
        void onPaytmPlan(int index,boolean vip);
        void onGooglePurchase(String productionId, List<PaymentInfoModel> purchaseModels);
        void onRestore();
    }

}
