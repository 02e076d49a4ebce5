/*
 * Shows a bottom sheet whose only content is one tappable text row; a tap closes the sheet first
 * and then runs the stored listener, if one is set. Both setters write the same single field, so
 * whichever setter was called last decides what the tap does.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvonex.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The hide-contacts menu: its one option disconnects the imported contacts. */
public class MenuBottomSheet extends BottomSheetDialogFragment {
    public interface OnOptionClickListener {
        void onClick();
    }

    private OnOptionClickListener listener;

    public void setOnDisconnectClick(OnOptionClickListener listener) {
        this.listener = listener;
    }

    public void setOnUnhideClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView option = new TextView(requireContext());
        option.setText(R.string.disconnect_contacts);
        // Converts 24 density-independent pixels to pixels for padding on every side; for example,
        // density 2.0 gives 48 px.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        option.setPadding(pad, pad, pad, pad);
        option.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClick();
        });
        return option;
    }
}
