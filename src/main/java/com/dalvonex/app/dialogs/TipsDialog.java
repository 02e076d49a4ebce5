/*
 * Shows a fully expanded bottom sheet with a tip and a confirm button. If setMessage is called
 * before creation, that text replaces the layout's message, and the title and the button are
 * hidden. The sheet then offers no button to reach the ConfirmListener. Without a message, the
 * layout's own content shows, and the button calls the optional listener and dismisses.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import unnamed.BaseDialogFragment;
import unnamed.ScreenDimens;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class TipsDialog extends BaseDialogFragment {

    @BindView(R.id.message_text)
    public TextView messageTextView;

    @BindView(R.id.title_text_view)
    public TextView titleView;

    @BindView(R.id.button)
    public Button buttonView;

    public String message;

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        // Assumes BaseDialogFragment builds a BottomSheetDialog; the BottomSheetBehavior lookup
        // below depends on it.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstance);
        View view = View.inflate(getContext(), R.layout.tips_dialog, null);
        ButterKnife.bind(this, view);
        // message is read only here, so setMessage has an effect only if it is called before the
        // dialog is created.
        if (message != null) {
            messageTextView.setText(message);
            titleView.setVisibility(View.GONE);
            buttonView.setVisibility(View.GONE);
        }
        dialog.setContentView(view);
        // The view has a parent sheet only after setContentView, so this lookup must stay below
        // it.
        BottomSheetBehavior behaviour = BottomSheetBehavior.from((View) view.getParent());
        behaviour.setPeekHeight(ScreenDimens.screenHeight);
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        return dialog;
    }

    @OnClick(R.id.button)
    public void buttonClicked() {
        // confirmListener is optional, and dismiss() runs either way.
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Optional; while null, the button only dismisses.
     */
    public ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
