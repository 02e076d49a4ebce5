/*
 * Bottom-sheet dialog fragment that inflates its layout, binds a header, a message and a buy
 * button through ButterKnife, and sets the sheet state while the dialog is built. Setters store a
 * PaymentInfoResponse and a BuyInviteListener for callers. onStart then stretches the window to
 * the full screen.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.PaymentInfoModel;
import com.dalvonex.app.models.responses.PaymentInfoResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import unnamed.BaseDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BuyInviteDialog extends BaseDialogFragment {
    public BuyInviteListener listener;

    @BindView(R.id.buy_ask_out)
    public Button buyButton;

    @BindView(R.id.header_text)
    public TextView headerTextView;

    @BindView(R.id.message)
    public TextView messageView;

    public PaymentInfoResponse paymentInfo;

    public BottomSheetBehavior bottomSheetBehavior;

    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        View view = View.inflate(getContext(), R.layout.buy_invite_expandable_list_view, null);
        ButterKnife.bind(this, view);
        bottomSheetDialog.setContentView(view);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        // The behavior belongs to the parent that setContentView creates, so this lookup has to
        // follow that call. The behavior is kept in a field for later access.
        bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setState(-1);
        return bottomSheetDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 is MATCH_PARENT for both dimensions, so the window covers the whole screen.
            dialog.getWindow().setLayout(-1, -1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    public void setPaymentInfo(PaymentInfoResponse paymentInfoResponse) {
        paymentInfo = paymentInfoResponse;
    }

    public void setBuyInviteListener(final BuyInviteListener buyInviteListener) {
        listener = buyInviteListener;
    }

    public interface BuyInviteListener {
        void onBuyClicked(PaymentInfoModel paymentInfoModel);
    }
}
