package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** What a purchase gave (boosts or comments left), with OK and a dismiss button. */
public class PurchaseInfoDialog extends DialogFragment {
    public interface Listener {
        void dismissClicked();
        void onOkClicked();
    }

    private boolean isBoost;
    private String message;
    private Listener listener;

    /** likeInvites true: the boosts left; false: the comments left. */
    public void setContent(boolean likeInvites, String message) {
        this.isBoost = likeInvites;
        this.message = message;
    }

    public void setListener(Listener listener) { this.listener = listener; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(isBoost ? "Boost" : "Comments").setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> { if (listener != null) listener.onOkClicked(); })
                .setNegativeButton("Close", (d, w) -> { if (listener != null) listener.dismissClicked(); }).create();
    }
}
