package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dalvonex.app.data.model.TitleMessageModel;

import java.util.List;

/** A gift card's terms: each title with its text. */
public class TermsDialog extends BaseDialogFragment {
    private final List<TitleMessageModel> terms;

    public TermsDialog(List<TitleMessageModel> terms) { this.terms = terms; }

    /** For the framework, which makes the dialog again after recreation; the terms are not kept, so it then closes. */
    public TermsDialog() { this(null); }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) { dismiss(); return super.onCreateDialog(savedInstanceState); }
        StringBuilder text = new StringBuilder();
        for (TitleMessageModel term : terms) {
            if (text.length() > 0) text.append("\n\n");
            text.append(term.getTitle()).append('\n').append(term.getMessage());
        }
        return new AlertDialog.Builder(requireContext()).setTitle("Terms").setMessage(text)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
