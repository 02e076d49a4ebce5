/*
 * Builds a dialog from the message, button text and tag stored before it is shown, with a second
 * button labelled with the platform's cancel text. Each button notifies the listener, if one is
 * set, and then closes the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.MessageDialogBinding;

/** Legacy one-button message dialog: its button reports the tag given with the content, its close button dismissClicked. */
public class MessageDialog extends BaseDialogFragment {
    public interface MessageDialogListener {
        void onPositiveClick(String tag);
        default void dismissClicked() {}
    }

    private String message, buttonText, tag;
    private MessageDialogListener listener;

    /**
     * Must be called before the view is created, because onCreateView reads these fields once;
     * later calls do not change a dialog already on screen.
     */
    public void setContent(String message, String buttonText, String tag) {
        this.message = message;
        this.buttonText = buttonText;
        this.tag = tag;
    }

    public void setListener(MessageDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MessageDialogBinding binding = MessageDialogBinding.inflate(inflater, container, false);
        binding.messageText.setText(message);
        binding.leftButton.setText(buttonText);
        binding.rightButton.setText(android.R.string.cancel);
        // The listener runs before dismiss, and with no listener set the button still closes the
        // dialog.
        binding.leftButton.setOnClickListener(v -> {
            if (listener != null) listener.onPositiveClick(tag);
            dismiss();
        });
        binding.rightButton.setOnClickListener(v -> {
            if (listener != null) listener.dismissClicked();
            dismiss();
        });
        return binding.getRoot();
    }
}
