/*
 * Shows one of three payment-info panels in a full-screen dialog with a transparent window
 * background, chosen by the type string of a PaymentDetails object. The caller must pass that
 * object through setPaymentInfo before the view is created, because onViewCreated reads it at
 * once. Each show method makes one of info_1, info_2 or info_3 visible, hides the other two, and
 * fills the shared title, image and that panel's text views.
 */
package com.dalvonex.app.payments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.squareup.picasso.Picasso;

import unnamed.BaseDialogFragment;
import unnamed.PaymentDetails;

public class PaymentInfoDialog extends BaseDialogFragment {
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.image) public ImageView imageView;
    @BindView(R.id.info_1) public LinearLayout info_1;
    @BindView(R.id.info_2) public LinearLayout info_2;
    @BindView(R.id.info_3) public LinearLayout info_3;
    @BindView(R.id.info_1_text_1) public TextView info_1_text_1;
    @BindView(R.id.info_1_text_2) public TextView info_1_text_2;
    @BindView(R.id.info_1_text_3) public TextView info_1_text_3;
    @BindView(R.id.info_2_text_1) public TextView info_2_text_1;
    @BindView(R.id.info_2_text_2) public TextView info_2_text_2;
    @BindView(R.id.info_3_text_1) public TextView info_3_text_1;
    /**
     * Must be set before onViewCreated runs; the type check there and all three show methods read
     * it.
     */
    public PaymentDetails paymentInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's own layout width and height attributes
        // are not applied; onStart sizes the window instead.
        View rootView = inflater.inflate(R.layout.payment_info_dialog, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * No ids are listed here; the binding class attaches close to the layoutView and
     * continue_button views.
     */
    @OnClick
    public void close(){
        dismiss();
    }

    /**
     * Reads description entries 0 to 2, so the list needs at least three; Picasso loads the image
     * asynchronously into imageView.
     */
    public void showAccessProfilesInfo(){
        info_1.setVisibility(View.VISIBLE);
        info_2.setVisibility(View.GONE);
        info_3.setVisibility(View.GONE);
        title.setText(paymentInfo.getTitle());
        Picasso.get().load(paymentInfo.getImageUrl()).into(imageView);
        info_1_text_1.setText(paymentInfo.getDescriptions().get(0));
        info_1_text_2.setText(paymentInfo.getDescriptions().get(1));
        info_1_text_3.setText(paymentInfo.getDescriptions().get(2));
    }

    /**
     * Needs at least two description entries, shown in the second panel.
     */
    public void showConciergeBadgeInfo(){
        info_1.setVisibility(View.GONE);
        info_2.setVisibility(View.VISIBLE);
        info_3.setVisibility(View.GONE);
        title.setText(paymentInfo.getTitle());
        Picasso.get().load(paymentInfo.getImageUrl()).into(imageView);
        info_2_text_1.setText(paymentInfo.getDescriptions().get(0));
        info_2_text_2.setText(paymentInfo.getDescriptions().get(1));
    }

    @Override public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can return null, in which case the resize is skipped; otherwise the window is
        // stretched to match its parent in both directions.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            Window window = dialog.getWindow();
            window.setLayout(width, height);
        }
    }

    /**
     * Uses only the first description entry.
     */
    public void showPrioritisedInvitesInfo(){
        info_1.setVisibility(View.GONE);
        info_2.setVisibility(View.GONE);
        info_3.setVisibility(View.VISIBLE);
        title.setText(paymentInfo.getTitle());
        Picasso.get().load(paymentInfo.getImageUrl()).into(imageView);
        info_3_text_1.setText(paymentInfo.getDescriptions().get(0));
    }

    public void setPaymentInfo(PaymentDetails paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    @Override public int getTheme() {
        return R.style.Theme_PopupBlackInNavigationBar;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The type must be non-null; an unmatched type calls no show method, so the panels keep
        // the visibility the layout declares.
        if (paymentInfo.getType().equals("access_profiles_info"))
            showAccessProfilesInfo();
        else if (paymentInfo.getType().equals("concierge_badge_info"))
            showConciergeBadgeInfo();
        else if (paymentInfo.getType().equals("prioritised_invites"))
            showPrioritisedInvitesInfo();

        // A transparent window background means only the inflated layout draws behind the content.
        if(getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
