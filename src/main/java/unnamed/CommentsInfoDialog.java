/*
 * Shows a fixed explanation with an OK button and calls the close listener whenever the dialog
 * goes away, however it was closed.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Explains comments (likes that carry a message); its closing is reported. */
public class CommentsInfoDialog extends DialogFragment {
    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener onCloseListener;

    public void setOnCloseListener(OnCloseListener listener) { this.onCloseListener = listener; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle("Comments")
                .setMessage("Sending Comments are the best way to express yourself: a comment reaches the member with your like.")
                .setPositiveButton(android.R.string.ok, null).create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // onDismiss runs for OK, back, outside taps and dismiss() alike, so the listener hears
        // every kind of close. The super call comes first so that the fragment handles its own
        // dismissal.
        super.onDismiss(dialog);
        if (onCloseListener != null) onCloseListener.onClose();
    }
}
