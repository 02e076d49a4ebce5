package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** How the live room works: listeners queue to talk, one speaker at a time, each for a limited time. */
public class RoomSettingsDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle("Live room")
                .setMessage("Listeners can ask to talk. One member speaks at a time, for a limited time, and can pass the turn on.")
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
