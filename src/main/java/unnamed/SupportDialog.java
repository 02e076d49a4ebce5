package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dalvonex.app.R;

/**
 * Tells that the profile is disabled and offers to contact support; the button reports to the
 * listener, which opens the support page.
 */
public class SupportDialog extends BaseDialogFragment {
    public interface OnActionListener {
        void onAction(boolean shouldClose);
    }

    private OnActionListener listener;

    public void setListener(OnActionListener listener) { this.listener = listener; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.j1_profile_disabled_title)
                .setMessage(R.string.j1_profile_disabled_message)
                .setPositiveButton(R.string.j1_contact_support, (d, w) -> {
                    if (listener != null) listener.onAction(false);
                })
                .create();
    }
}
