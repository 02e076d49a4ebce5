/*
 * Shows a bottom sheet of payment information that slides up over the previous screen and slides
 * down again when it closes. onCreate binds the views, reads the payment info held by the
 * application, narrows the bottom panel and then calls populateInfo. If that payment info is null,
 * the screen closes itself on the next main-thread message instead of drawing anything. The close
 * button, the back key, a verified purchase and the dismiss callback all end in onBackPressed or
 * DismissHelper, so each exit plays the same slide-down animation.
 */
package com.dalvonex.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.AisleApplication;
import com.dalvonex.app.R;
import com.dalvonex.app.data.model.TitleMessageModel;
import com.dalvonex.app.models.enums.BuyVipFrom;
import com.dalvonex.app.models.responses.BooleanResponse;
import com.dalvonex.app.models.responses.PaymentInfoResponse;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import unnamed.DismissHelper;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ScreenDimens;

public class MySubscriptionActivity extends PaymentBaseActivity {

    @BindView(R.id.linear_layout_info)
    public LinearLayout linearLayoutInfo;
    @BindView(R.id.bottom_parent)
    public LinearLayout bottomParentView;

    @BindView(R.id.upgrade_now)
    public LinearLayout upgradeNowView;
    @BindView(R.id.buy_invites)
    public TextView buyInvitesView;

    @BindView(R.id.invites_left)
    public TextView invitesLeftView;


    public PaymentInfoResponse paymentInfo;

    /**
     * Starts as the side-menu source name, but onCreate overwrites it with the intent extra, which
     * is null when the launching intent carries no such extra.
     */
    public String paymentFromScreen = BuyVipFrom.side_menu.name();

    /**
     * Maps an item type to its icon and falls back to the spare icon for null or unknown types.
     * For example, "likes" gives payment_likes and "boost" gives payment_spare.
     */
    private int getPaymentIcon(String type) {
        if (type == null) return R.drawable.payment_spare;
        switch (type) {
            case "likes":
                return R.drawable.payment_likes;
            case "message":
                return R.drawable.payment_conversations;
            case "send_invites":
                return R.drawable.payment_worldwide;
            case "likes_received":
                return R.drawable.payment_see_likes;
            case "invites":
                return R.drawable.payment_invites;
        }
        return R.drawable.payment_spare;
    }

    private void populateInfo() {
        if (paymentInfo != null) {
            List<TitleMessageModel> titleMessageModels = new ArrayList<>();

            // Clears earlier rows first so that calling this again does not stack duplicate rows.
            linearLayoutInfo.removeAllViews();
            for (TitleMessageModel messageModel : titleMessageModels) {
                // Skips null entries; a title or message that is null is shown as an empty string
                // rather than passed to setText.
                if (messageModel != null) {
                    View itemView = View.inflate(this, R.layout.buy_info_item, null);
                    ((ImageView) itemView.findViewById(R.id.image)).setImageDrawable(ResourcesCompat.getDrawable(getResources(), getPaymentIcon(messageModel.getType()), null));
                    ((TextView) itemView.findViewById(R.id.title)).setText(messageModel.getTitle() != null ? messageModel.getTitle() : "");
                    ((TextView) itemView.findViewById(R.id.message)).setText(messageModel.getMessage() != null ? messageModel.getMessage() : "");
                    linearLayoutInfo.addView(itemView);
                }
            }

            invitesLeftView.setText("");

            upgradeNowView.setOnClickListener(v -> {
            });
        } else {
            // Posting defers the close until after onCreate, which called this method, has
            // returned, so the activity is not finished in the middle of being created.
            new Handler().post(this::closeWithDelay);
        }
    }

    private void closeWithDelay() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so that the slide-down exit replaces the default finish animation.
        overridePendingTransition(R.anim.nothing, R.anim.slide_down);
    }

    @OnClick
    public void onCloseClicked() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so whatever it sets on the activity is in place before the
        // base class initialises.
        AppUtils.prepareActivity(this);

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_up, R.anim.nothing);

        setContentView(R.layout.my_subscription_dialog);
        // Must come after setContentView and before bottomParentView is read, since that field is
        // only filled in by binding.
        ButterKnife.bind(this);

        paymentInfo = AisleApplication.getPaymentInfo();
        paymentFromScreen = getIntent().getStringExtra("PAYMENT_FROM_SCREEN");

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomParentView.getLayoutParams();
        // Sets the panel to 83% of the screen width, truncated to an int. For a 1080 px screen
        // that is 1080 × 0.83 = 896.4, so 896 px.
        params.width = (int) (ScreenDimens.screenWidth * .83);
        bottomParentView.setLayoutParams(params);

        populateInfo();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onPurchaseVerified(BooleanResponse data, boolean isConciergeSuggestion) {
        super.onPurchaseVerified(data, isConciergeSuggestion);
        // The result code is set before finish so the calling activity receives it in
        // onActivityResult.
        setResult(9196);
        finish();
        onBackPressed();
    }

    @Override
    public void dismissClicked() {
        DismissHelper.dismiss(this);
    }
}
