/*
 * Builds a dialog that either lists boost plans as tappable rows or shows a message with a single
 * "Use Boost" button. Content, plans and listener are read only when onCreateDialog runs, so they
 * must be set before the dialog is shown.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The boost offer: with boosts left, "Use Boost"; with none, the plans (count and price) to buy,
 * each reporting its row position.
 */
public class BoostDialog extends DialogFragment {
    public interface Listener {
        void onPlanSelected(int id);
        void onUseBoost();
    }

    private String title;
    private String message;
    private boolean showPlans;
    /**
     * Each pair is (boost count, price). The list starts empty, so the plan branch is skipped
     * until setPlans is called.
     */
    private List<Pair<String, String>> plans = new ArrayList<>();
    private Listener listener;

    public void setContent(String title, String message, boolean showPlans) {
        this.title = title;
        this.message = message;
        this.showPlans = showPlans;
    }

    public void setPlans(List<Pair<String, String>> plans) { this.plans = plans; }

    public void setListener(Listener listener) { this.listener = listener; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(title);
        // Plans appear only when they are both requested and present; otherwise the message form
        // is used, even with showPlans true.
        if (showPlans && !plans.isEmpty()) {
            String[] rows = new String[plans.size()];
            // A pair ("5", "$9") reads "5 Boosts - $9".
            for (int i = 0; i < rows.length; i++) rows[i] = plans.get(i).first + " Boosts - " + plans.get(i).second;
            // which is the tapped row's index, the same as its index in plans.
            builder.setItems(rows, (d, which) -> { if (listener != null) listener.onPlanSelected(which); });
        } else {
            builder.setMessage(message).setPositiveButton("Use Boost", (d, w) -> { if (listener != null) listener.onUseBoost(); });
        }
        return builder.setNegativeButton(android.R.string.cancel, null).create();
    }
}
