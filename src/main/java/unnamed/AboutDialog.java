/*
 * The text and listener live in plain fields: setAbout must come before the dialog is built, since
 * onCreateDialog copies it into the field once, while the listener is only read when Save is
 * tapped.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Edits the profile's "about" text; Save hands the new text to the listener. */
public class AboutDialog extends DialogFragment {
    public interface Listener {
        void onAboutUpdated(String about);
    }

    /**
     * Null or never set leaves the field empty.
     */
    private String about;
    private Listener listener;

    public void setAbout(String about) { this.about = about; }

    public void setListener(Listener listener) { this.listener = listener; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setText(about);
        // Save trims surrounding whitespace before reporting, so "  hi " arrives as "hi"; with no
        // listener Save only closes the dialog, and Cancel never calls it.
        return new AlertDialog.Builder(requireContext()).setTitle("About").setView(input)
                .setPositiveButton("Save", (d, w) -> { if (listener != null) listener.onAboutUpdated(input.getText().toString().trim()); })
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}
