package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dalvonex.app.R;

/**
 * Asks to pause the account, or, when the account is paused, to activate it again. The positive
 * button reports pauseAccount to the listener (which pauses or activates as its host knows); the
 * negative one dismissClicked.
 */
public class AccountActivationDialog extends BaseDialogFragment {
    public interface AccountActivationListener {
        void pauseAccount();
        default void dismissClicked() {}
    }

    private boolean accountPaused;
    private AccountActivationListener listener;

    public void setAccountPaused(boolean paused) { accountPaused = paused; }

    public void setListener(AccountActivationListener listener) { this.listener = listener; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(accountPaused ? R.string.j1_account_paused_title : R.string.j1_pause_account_title)
                .setMessage(accountPaused ? R.string.j1_account_paused_message : R.string.j1_pause_account_message)
                .setPositiveButton(accountPaused ? R.string.j1_activate : R.string.j1_pause, (d, w) -> {
                    if (listener != null) listener.pauseAccount();
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (listener != null) listener.dismissClicked();
                })
                .create();
    }
}
