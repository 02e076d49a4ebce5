package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dalvonex.app.R;

/**
 * Offered on the first question of the application form when no sign-in account is connected: the
 * user enters the basic details by hand (onManualEntry). onDetailsReceived passes details taken
 * from a connected sign-in account; with none connected it is not called.
 */
public class BasicInfoDialog extends BaseDialogFragment {
    public interface Listener {
        void onManualEntry();
        void onDetailsReceived(String firstName, String email, String gender);
    }

    private Listener listener;

    public void setListener(Listener listener) { this.listener = listener; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.j1_basic_info_title)
                .setMessage(R.string.j1_basic_info_message)
                .setPositiveButton(R.string.j1_enter_details, (d, w) -> {
                    if (listener != null) listener.onManualEntry();
                })
                .create();
    }
}
