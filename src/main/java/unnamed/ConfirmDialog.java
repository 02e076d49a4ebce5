/*
 * A yes/no dialog on the confirm layout. The message goes in the main text and the sub text is
 * hidden. Each button reports to the listener and then dismisses, while back or an outside tap
 * reaches dismissClicked through onCancel.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.ConfirmSheetBinding;

/** Legacy yes/no dialog: the positive button reports onConfirm(true), the negative onCancel(false), back or outside dismissClicked. */
public class ConfirmDialog extends BaseDialogFragment {
    public interface ConfirmDialogListener {
        void onConfirm(Boolean confirmed);
        /**
         * The defaults let a listener handle only onConfirm. The Boolean is always true from the
         * confirm button and false from the cancel button.
         */
        default void onCancel(Boolean confirmed) {}
        default void dismissClicked() {}
    }

    private String message, positiveText, negativeText;
    private ConfirmDialogListener listener;

    public void setContent(String message, String positiveText, String negativeText) {
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfirmSheetBinding binding = ConfirmSheetBinding.inflate(inflater, container, false);
        binding.mainText.setText(message);
        binding.subText.setVisibility(View.GONE);
        binding.confirmButton.setText(positiveText);
        binding.dismissButton.setText(negativeText);
        binding.confirmButton.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm(true);
            // Dismissing from a button does not run onCancel(DialogInterface), so dismissClicked
            // is not reported for button presses.
            dismiss();
        });
        binding.dismissButton.setOnClickListener(v -> {
            if (listener != null) listener.onCancel(false);
            dismiss();
        });
        return binding.getRoot();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Called only when the dialog is cancelled, by back or a touch outside, and never by
        // dismiss().
        super.onCancel(dialog);
        if (listener != null) listener.dismissClicked();
    }
}
