/*
 * Shows a message with OK and Cancel buttons as a DialogFragment. setMessage must be called before
 * the dialog is built, because onCreateDialog reads the message once. The listener is only read
 * when OK is tapped, so it can be set later.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** A message with OK and Cancel; OK reports true to the listener. */
public class ConfirmationDialog extends DialogFragment {
    public interface OnConfirmListener {
        void onConfirm(boolean confirmed);
    }

    /**
     * Both fields are plain instance state and are not put in the fragment's arguments. A fresh
     * instance starts with both null until the setters run again.
     */
    private String message;
    private OnConfirmListener listener;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel has a null click handler, so the listener only ever receives onConfirm(true).
        return new AlertDialog.Builder(requireContext()).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> { if (listener != null) listener.onConfirm(true); })
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}
