/*
 * A bottom sheet built in code: a message saying the likes are used up, and an Upgrade button.
 * Tapping the button calls the listener set through setUpgradeListener, if there is one, then
 * dismisses the sheet.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Out of likes: offers the upgrade; "Upgrade" tells the listener and closes the sheet. */
public class UpsellBottomSheet extends BottomSheetDialogFragment {
    public interface UpgradeListener {
        void onUpgrade();
    }

    /**
     * Held only by this instance. A sheet the system recreates starts without a listener, so its
     * button then only dismisses the sheet.
     */
    private UpgradeListener listener;

    public void setUpgradeListener(UpgradeListener listener) { this.listener = listener; }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(requireContext());
        message.setText("You are out of Likes for now. Upgrade to keep liking.");
        Button upgrade = new Button(requireContext());
        upgrade.setText("Upgrade");
        // The listener runs before dismiss, while the sheet is still showing.
        upgrade.setOnClickListener(v -> {
            if (listener != null) listener.onUpgrade();
            dismiss();
        });
        root.addView(message);
        root.addView(upgrade);
        return root;
    }
}
