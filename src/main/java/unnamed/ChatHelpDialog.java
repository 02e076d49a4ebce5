package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** How the chat works: swipe a message to reply, tap it to like, hold the mic for a voice message. */
public class ChatHelpDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle("Chat")
                .setMessage("Swipe a message to reply to it, tap a message to like it, and send photos and voice messages from the bar below.")
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
