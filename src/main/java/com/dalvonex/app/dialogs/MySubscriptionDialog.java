/*
 * Shows a full-screen confirmation after a subscription purchase. It takes a "Plus" form with just
 * a title, or a "Premium" form with a list of benefit bullets built from the premium success items
 * in the payment response, one inflated row per item. Callers must pass the payment info and tier
 * flags through setPaymentInfo before the view is created; without payment info the dialog closes
 * itself. A non-cancelable ProgressDialog is created along with the view and is dismissed together
 * with this dialog.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.responses.PaymentInfoResponse;

import java.util.List;

import android.app.ProgressDialog;
import unnamed.BaseDialogFragment;
import unnamed.SuccessPopup;
import androidx.core.content.res.ResourcesCompat;
public class MySubscriptionDialog extends BaseDialogFragment {

    @BindView(R.id.bullets_parent) public LinearLayout bulletsParent;
    @BindView(R.id.textViewTitle) public TextView textViewTitle;
    @BindView(R.id.textViewEnjoy) public TextView tvEnjoy;
    @BindView(R.id.button_first) public LinearLayout buttonFirst;

    public PaymentInfoResponse paymentInfo;
    /**
     * Keeps its last value when a response carries no premium items, so a list from an earlier
     * view creation can be shown again.
     */
    public List<SuccessPopup> bulletItems;
    public SubscriptionListener listener;
    public ProgressDialog subscriptionManager;
    public boolean isConcierge;
    public boolean isPlus;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setCancelable(false) stops back presses from cancelling the progress dialog; it is
        // closed only in buttonClicked and onDismiss.
        subscriptionManager = new ProgressDialog(requireContext());
        subscriptionManager.setCancelable(false);
        View view = inflater.inflate(R.layout.my_subscription_dialog_new, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick
    public void buttonClicked() {
        subscriptionManager.dismiss();
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Must be called before onViewCreated runs, since that method reads these fields to choose the
     * form.
     */
    public void setPaymentInfo(PaymentInfoResponse paymentInfo, boolean isConcierge, boolean isPlus) {
        this.paymentInfo = paymentInfo;
        this.isConcierge = isConcierge;
        this.isPlus = isPlus;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The progress dialog is closed here too, so it does not outlive this dialog however the
        // dialog is dismissed.
        subscriptionManager.dismiss();
        super.onDismiss(dialog);
    }

    public void setListener(SubscriptionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getTheme() {
        return R.style.Theme_PopupInNavigationBar;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (paymentInfo == null) {
            // The dismissal is posted, so it runs after onViewCreated returns rather than in the
            // middle of view creation.
            new Handler().post(() -> dismissDialog() );
            return;
        }else {
            // The Plus form hides the intro text and the bullets; the other branch shows both.
            if (isPlus) {
                tvEnjoy.setVisibility(View.GONE);
                bulletsParent.setVisibility(View.GONE);
                textViewTitle.setText("You are now an Aisle \nPlus member");
            }else {
                tvEnjoy.setVisibility(View.VISIBLE);
                bulletsParent.setVisibility(View.VISIBLE);
                textViewTitle.setText("You are now an Aisle \nPremium member");
                if (paymentInfo.getPremium_success_popup() != null) {
                    bulletItems = paymentInfo.getPremium_success_popup();
                }
                // fill the bullets
                bulletsParent.removeAllViews();
                // Existing rows are removed first, so building the list again does not duplicate
                // them.
                if (bulletItems != null)
                for (SuccessPopup item : bulletItems) {
                    View itemView = getLayoutInflater().inflate(R.layout.payment_detail_item, null);
                    TextView title = itemView.findViewById(R.id.title);
                    TextView message = itemView.findViewById(R.id.message);
                    ImageView tick = itemView.findViewById(R.id.tick);
                    View divider = itemView.findViewById(R.id.divider);

                    title.setText(item.getTitle());
                    title.setTextColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.black, null));
                    // The message line is set only for non-empty text; otherwise the row keeps the
                    // visibility its layout declares.
                    if (item.getMessage() != null && !item.getMessage().isEmpty()) {
                        message.setVisibility(View.VISIBLE);
                        message.setText(item.getMessage());
                        message.setTextColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.black, null));
                    }
                    tick.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.payment_tick_black, null));
                    divider.setBackgroundColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.cancel_button_color, null));
                    // The last row hides its divider: with three items, indexes 0 and 1 show one
                    // and index 2 hides it.
                    if (bulletItems.indexOf(item) == bulletItems.size() -1) {
                        divider.setVisibility(View.GONE);
                    }else {
                        divider.setVisibility(View.VISIBLE);
                    }

                    bulletsParent.addView(itemView);
                }

            }
        }
        // The transparent window background means only the inflated layout is drawn.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void dismissDialog() {
        dismiss();
    }

    public interface SubscriptionListener {
        void onConfirm();
    }
}
