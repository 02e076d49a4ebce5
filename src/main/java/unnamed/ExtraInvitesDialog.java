/*
 * Lists the extra-invites plans of the payment info set on it, one row per plan, and passes the
 * tapped row's position to the listener. setPaymentInfo must run before the dialog is created,
 * since the rows are built from it then; Cancel closes without a callback.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalvonex.app.models.entities.PaymentInfoModel;
import com.dalvonex.app.models.responses.PaymentInfoResponse;

import java.util.List;

/** The extra comments offer: one row per plan of the payment info, reporting its position. */
public class ExtraInvitesDialog extends DialogFragment {
    public interface OnPlanSelectedListener {
        void onPlanSelected(int id);
    }

    private String message;
    private PaymentInfoResponse paymentInfo;
    private OnPlanSelectedListener listener;

    public void setMessage(String message) { this.message = message; }

    public void setPaymentInfo(PaymentInfoResponse paymentInfo) { this.paymentInfo = paymentInfo; }

    public void setOnPlanSelectedListener(OnPlanSelectedListener listener) { this.listener = listener; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The payment info and listener are not kept across recreation, so a restored offer closes.
        if (savedInstanceState != null) { dismiss(); return super.onCreateDialog(savedInstanceState); }
        List<PaymentInfoModel> plans = paymentInfo.getExtraInvitesList();
        String[] rows = new String[plans.size()];
        // A plan with count 5 and price 99 shows as "5 Comments - 99".
        for (int i = 0; i < rows.length; i++) rows[i] = plans.get(i).getCount() + " Comments - " + plans.get(i).getPrice();
        // The click's which is the row's position, the same index as in plans; with no listener a
        // tap only closes the dialog.
        return new AlertDialog.Builder(requireContext()).setTitle(message)
                .setItems(rows, (d, which) -> { if (listener != null) listener.onPlanSelected(which); })
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}
