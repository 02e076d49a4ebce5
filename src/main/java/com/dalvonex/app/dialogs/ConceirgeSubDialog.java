/*
 * Presents a full-screen concierge subscription popup that lists perks taken from a
 * PaymentInfoResponse. The caller must pass the response through setPaymentInfo before the view is
 * created. onViewCreated then fills the perks container with one row per perk, or schedules the
 * dialog's own dismissal when no response was set. The close button and any other dismissal both
 * hide the progress loader, but only the close button notifies the registered
 * SubscriptionListener.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.responses.PaymentInfoResponse;

import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.SuccessPopup;
import android.app.ProgressDialog;
import androidx.core.content.res.ResourcesCompat;
public class ConceirgeSubDialog extends BaseDialogFragment {

    @BindView(R.id.perks)
    public LinearLayout perksLinearLayout;


    /**
     * Loader
     */
    public ProgressDialog loader;

    /**
     * Perks
     */
    public List<SuccessPopup> successPopupPerks;
    public PaymentInfoResponse paymentInfo;

    public SubscriptionListener subscriptionListener;

    private void dismissDialog(){
        dismiss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loader is created here and used by onCloseClicked and onDismiss, so both rely on
        // this view having been created first.
        loader = new ProgressDialog(getContext());
        loader.setCancelable(Boolean.FALSE);
        final View view = inflater.inflate(R.layout.concierge_sub_dialog, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setSubscriptionListener(SubscriptionListener subscriptionInterface) {
        subscriptionListener = subscriptionInterface;
    }


    /**
     * The annotation carries no id; the generated binding attaches this handler to the close view.
     */
    @OnClick
    public void onCloseClicked() {
        loader.dismiss();
        dismiss();
        if(subscriptionListener != null)
            subscriptionListener.onSubscriptionClosed();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        loader.dismiss();
        super.onDismiss(dialog);
    }


    public void setPaymentInfo(PaymentInfoResponse paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Posting the dismissal defers it until this lifecycle call has returned, instead of
        // dismissing while the view is still being set up.
        if (this.paymentInfo == null){
            new Handler().post(() -> {
                dismissDialog();
            });
            return;
        }

        // A null list in the response leaves any earlier perks list in place.
        if(this.paymentInfo.getConcierge_success_popup() != null)
            successPopupPerks = this.paymentInfo.getConcierge_success_popup();

        if (successPopupPerks != null && !successPopupPerks.isEmpty()) {
            // Clearing first stops rows from piling up if the view is created again; for example,
            // three perks always give exactly three rows.
            perksLinearLayout.removeAllViews();
            for (SuccessPopup conciergePerk : successPopupPerks) {
                final View perkItem = getLayoutInflater().inflate(R.layout.payment_detail_item, null);
                final TextView title = (TextView) perkItem.findViewById(R.id.title);
                final TextView message = (TextView) perkItem.findViewById(R.id.message);
                final ImageView tick = (ImageView) perkItem.findViewById(R.id.tick);
                title.setText(conciergePerk.getTitle());
                // The message view is made visible only for a non-empty message; otherwise it
                // keeps the visibility set in payment_detail_item.
                if (conciergePerk.getMessage() != null && !conciergePerk.getMessage().isEmpty()) {
                    message.setVisibility(View.VISIBLE);
                    message.setText(conciergePerk.getMessage());
                }
                tick.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.payment_tick_white, null));
                perksLinearLayout.addView(perkItem);
            }
        }

        // Replaces the window background with a transparent one, so only the inflated layout is
        // drawn.
        if(getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public int getTheme() {
        return R.style.Theme_PopupBlackInNavigationBar;
    }

    public interface SubscriptionListener {
        void onSubscriptionClosed();
    }

}
