/*
 * Bottom-sheet dialog fragment that shows a title, a message and purchase cards, and reports the
 * tapped product to a listener. Callers must supply data through setData and a callback through
 * setListener before the dialog is created, because onCreateDialog reads productInfos and
 * titleMessage once, after ButterKnife binds the inflated views. Tapping a bound card notifies the
 * listener and then dismisses, while the cancel text only dismisses.
 */
package com.dalvonex.app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonex.app.R;
import com.dalvonex.app.models.entities.PaymentInfoModel;
import com.dalvonex.app.data.model.TitleMessageModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.ScreenDimens;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BuyDateRequestDialog extends BaseDialogFragment {

    @BindView(R.id.buy_item_layout1)
    public CardView buyItem1;

    @BindView(R.id.buy_item_layout2)
    public CardView buyItem2;

    @BindView(R.id.buy_item_layout3)
    public CardView buyItem3;

    public List<PaymentInfoModel> productInfos;

    @BindView(R.id.message)
    public TextView messageView;

    public BuyDateRequestDialogInterface listener;

    public TitleMessageModel titleMessage;

    @BindView(R.id.title)
    public TextView titleView;

    /**
     * The listener is optional, and the dialog is dismissed whether or not anyone was notified.
     */
    private void handlePaymentClicked(PaymentInfoModel paymentInfoModel, View view)
    {
        if (listener != null) {
            listener.onPaymentClicked(paymentInfoModel);
        }
        dismiss();
    }

    /**
     * The lambda captures the model, so each card reports its own product when tapped.
     */
    private void bindPaymentClick(final PaymentInfoModel paymentInfoModel,CardView cardView)
    {
        cardView.setOnClickListener(view -> handlePaymentClicked(paymentInfoModel,view));
    }

    @Override
    public Dialog onCreateDialog(final Bundle bundle)
    {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        View view = View.inflate(getContext(), R.layout.buy_date_request_dialog, null);
        ButterKnife.bind(this, view);
        // A null title or message shows as empty text, and with no titleMessage at all the
        // layout's own texts stay.
        if (titleMessage != null) {
            titleView.setText(titleMessage.getTitle() != null ? titleMessage.getTitle() : "");
            messageView.setText(titleMessage.getMessage() != null ? titleMessage.getMessage() : "");
        }
        // A single product is shown in the middle card only
        if(productInfos!=null && productInfos.size()==1)
        {
            buyItem1.setVisibility(View.INVISIBLE);
            buyItem3.setVisibility(View.INVISIBLE);
            bindPaymentClick(productInfos.get(0),buyItem2);
        }
        else if(productInfos!=null && productInfos.size()>=3)
        {
            // With three or more products, the first three fill the cards in order and any extras
            // are not shown; counts of zero or two leave the cards without click handlers.
            bindPaymentClick(productInfos.get(0),buyItem1);
            bindPaymentClick(productInfos.get(1),buyItem2);
            bindPaymentClick(productInfos.get(2),buyItem3);
        }
        bottomSheetDialog.setContentView(view);
        // The sheet container is the parent that setContentView gives the view, so this lookup
        // must come after it. The peek height is the full screen height, and state 3 is
        // STATE_EXPANDED, so the sheet opens fully.
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        sheetBehavior.setPeekHeight(ScreenDimens.screenHeight);
        sheetBehavior.setState(3);
        return bottomSheetDialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 is MATCH_PARENT for width and height, so the window fills the screen.
            dialog.getWindow().setLayout(-1, -1);
        }
    }

    /**
     * The binding class wires the cancel text to this method.
     */
    @OnClick
    public void onCancelButton() {
        dismiss();
    }

    public void setListener(BuyDateRequestDialogInterface buySubscriptionDialogInterface) {
        listener = buySubscriptionDialogInterface;
    }

    public void setData(List<PaymentInfoModel> productInfos,TitleMessageModel titleMessage)
    {
        this.productInfos = productInfos;
        this.titleMessage = titleMessage;
    }

    public interface BuyDateRequestDialogInterface {
        void onPaymentClicked(PaymentInfoModel paymentInfoModel);
    }

}
