/*
 * Shows a full-screen bottom-sheet dialog for a VIP invite offer. onCreateDialog inflates the
 * content, binds its four annotated views through ButterKnife and forces the sheet open at the
 * screen's height. onStart then stretches the dialog window to match its parent in both
 * directions. A caller can register an InviteDialogListener, whose single callback receives a
 * PaymentInfoModel.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.PaymentInfoModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import unnamed.BaseDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import unnamed.ScreenDimens;

public class BuyVipInviteDialog extends BaseDialogFragment {
    public InviteDialogListener inviteDialogListener;

    @BindView(R.id.vip_heading_text)
    public TextView headingView;

    @BindView(R.id.ask_out_layout)
    public LinearLayout askOutPlan;

    @BindView(R.id.ask_out_button)
    public Button askOutButtton;

    @BindView(R.id.ask_out_message)
    public TextView askOutMessage;

    public BottomSheetBehavior bottomSheetBehavior;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires the base fragment's dialog to be a BottomSheetDialog; anything else
        // fails with ClassCastException.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        final View view =  View.inflate(getContext(), R.layout.buy_vip_invite_dialog, null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // After setContentView, the inflated view's parent is the sheet container, and
        // BottomSheetBehavior.from needs that container's layout params to carry the behavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        BottomSheetBehavior behavior = bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        // Expanding the sheet and setting its peek height to ScreenDimens.screenHeight together
        // open it at full height instead of a partial peek.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(ScreenDimens.screenHeight);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // getDialog may return null when the fragment shows no dialog, so the window is
            // resized only after that check.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void setInviteDialogListener(InviteDialogListener buyVipInviteDialogInterface) {
        inviteDialogListener = buyVipInviteDialogInterface;
    }

    public interface InviteDialogListener {
        void onPaymentInfoSelected(PaymentInfoModel paymentInfo);
    }
}
