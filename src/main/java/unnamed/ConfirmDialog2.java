/*
 * A dialog on the confirm layout with an optional title, a message and up to two buttons. Both
 * buttons go through answer, which calls onConfirm or onCancel and then dismisses. The option flag
 * swaps which button confirms.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.ConfirmSheetBinding;

/**
 * Legacy dialog with a title, a message and up to two buttons (an empty text hides a button).
 * With the option enabled the first button answers onCancel and the second onConfirm.
 */
public class ConfirmDialog2 extends BaseDialogFragment {
    public interface ConfirmListener {
        void onConfirm();
        default void onCancel() {}
    }

    private String title, message, positiveText, negativeText;
    /**
     * False by default, so the confirm button confirms and the dismiss button cancels; true
     * reverses both.
     */
    private boolean optionEnabled;
    private ConfirmListener listener;

    public void setContent(String title, String message, String positiveText, String negativeText) {
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setOptionEnabled(boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }

    /** Draws both buttons alike; this layout has a single style. */
    public void setAlternateStyle(boolean alternateStyle) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfirmSheetBinding binding = ConfirmSheetBinding.inflate(inflater, container, false);
        binding.mainText.setText(title);
        // An empty or null title hides the main text instead of leaving a blank line.
        binding.mainText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.subText.setText(message);
        binding.confirmButton.setText(positiveText);
        binding.dismissButton.setText(negativeText);
        // Only the second button can be hidden; the confirm button is never hidden here, even with
        // empty text.
        binding.dismissButton.setVisibility(TextUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
        binding.confirmButton.setOnClickListener(v -> answer(!optionEnabled));
        // With optionEnabled true, the confirm button passes false and so calls onCancel, while
        // this button passes true and calls onConfirm.
        binding.dismissButton.setOnClickListener(v -> answer(optionEnabled));
        return binding.getRoot();
    }

    private void answer(boolean confirm) {
        if (listener != null) {
            if (confirm) listener.onConfirm();
            else listener.onCancel();
        }
        // Dismisses even without a listener, so a tap always closes the dialog.
        dismiss();
    }
}
