/*
 * A list AlertDialog built from labels and a flag set beforehand, so setButtons,
 * setShowRemoveOption and setRemoveText must be called before the dialog is created; each tap goes
 * to the listener by its index.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/** Legacy option menu: two options, plus a third ("Remove" unless renamed) when enabled. */
public class PromptDialog extends BaseDialogFragment {
    public interface PromptDialogListener {
        void onFirstOptionClicked();
        /**
         * Both defaults do nothing, so a listener only has to handle the first option.
         */
        default void onSecondOptionClicked() {}
        default void onRemoveClicked() {}
    }

    private String first, second, removeText = "Remove";
    private boolean showRemoveOption;
    private PromptDialogListener listener;

    public void setButtons(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public void setShowRemoveOption(boolean show) {
        showRemoveOption = show;
    }

    public void setRemoveText(String text) {
        removeText = text;
    }

    public void setListener(PromptDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = showRemoveOption ? new String[]{first, second, removeText} : new String[]{first, second};
        // Index 0 is the first label and 1 the second. Any other index is the third row, which
        // exists only when showRemoveOption was true. With no listener, a tap just closes the
        // list.
        return new AlertDialog.Builder(requireContext()).setItems(items, (d, which) -> {
            if (listener == null) return;
            if (which == 0) listener.onFirstOptionClicked();
            else if (which == 1) listener.onSecondOptionClicked();
            else listener.onRemoveClicked();
        }).create();
    }
}
