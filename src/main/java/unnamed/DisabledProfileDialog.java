/*
 * A fixed-text dialog whose one action, Unmatch, reports onUnmatch(true). Cancel only closes it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** The match's profile is disabled: the conversation can only be removed (unmatch). */
public class DisabledProfileDialog extends DialogFragment {
    public interface Listener {
        void onUnmatch(Boolean delete);
    }

    /**
     * The listener is read only when Unmatch is tapped, so it can be set after the dialog is
     * shown.
     */
    private Listener listener;

    public void setListener(Listener listener) { this.listener = listener; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Title and message are literal strings, not resources, and Cancel has no handler, so the
        // listener never receives false.
        return new AlertDialog.Builder(requireContext()).setTitle("Profile unavailable")
                .setMessage("This member's profile is no longer active.")
                .setPositiveButton("Unmatch", (d, w) -> { if (listener != null) listener.onUnmatch(true); })
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}
