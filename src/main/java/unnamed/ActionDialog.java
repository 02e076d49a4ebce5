/*
 * setContent stores the content in fields that onCreateDialog reads to build an AlertDialog. The
 * only listener call passes true, on OK; Cancel closes the dialog without reaching the listener.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** A title and a message with one action (and Cancel when cancellable); the action reports true. */
public class ActionDialog extends DialogFragment {
    public interface Listener {
        void onAction(boolean yes);
    }

    private String title;
    private String message;
    private boolean showCancel;
    private Listener listener;

    /**
     * Must be called before the dialog is shown, because onCreateDialog reads these fields; a null
     * listener makes OK simply close the dialog.
     */
    public void setContent(String title, String message, boolean showCancel, Listener listener) {
        this.title = title;
        this.message = message;
        this.showCancel = showCancel;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> { if (listener != null) listener.onAction(true); });
        // Without showCancel the dialog offers only the OK button.
        if (showCancel) builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
