/*
 * Shows an AlertDialog built from the values set through setExclusivityInfo, with an OK button
 * that only closes it. The fragment's own dismissal then calls the OnDismiss callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Introduces exclusivity: an icon, a title and the explanation; its dismissal is reported once. */
public class ExclusivityDialog extends DialogFragment {
    public interface OnDismiss {
        void onDismiss();
    }

    private boolean cancelableOutside;
    private int iconRes;
    private String title;
    private String message;
    private OnDismiss onDismiss;

    /**
     * Call this before the fragment creates its dialog. The values are held only in fields, so a
     * fragment recreated by the system shows no icon and a null title and message.
     */
    public void setExclusivityInfo(boolean cancelableOutside, int iconRes, String title, String message) {
        this.cancelableOutside = cancelableOutside;
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
    }

    public void setOnDismiss(OnDismiss onDismiss) { this.onDismiss = onDismiss; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setIcon(iconRes).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).create();
        // This governs only touches outside the dialog. The back button still cancels it while the
        // fragment is cancelable.
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the fragment's own dismissal handling. With no callback set, dismissal goes
        // unreported.
        if (onDismiss != null) onDismiss.onDismiss();
    }
}
