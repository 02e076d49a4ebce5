package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Tells the user to pick a prerequisite first (e.g. the faith before the community); OK opens its list. */
public class PrerequisiteDialog extends DialogFragment {
    public interface Listener {
        void onConfirm(boolean showList);
    }

    private String title;
    private String message;
    private Listener listener;

    /** isFaith is kept by the caller's listener; the dialog only shows the text. */
    public void setData(String title, String message, Boolean isFaith, Listener listener) {
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> { if (listener != null) listener.onConfirm(true); })
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}
