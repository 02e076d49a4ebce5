/*
 * Shows a two-row chooser, camera then gallery, and reports the choice with the slot position set
 * beforehand, so one listener can serve several photo slots.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dalvonex.app.R;

/** Asks where the photo for a slot comes from: the camera or the gallery. */
public class CameraOptionsDialog extends BaseDialogFragment {
    public interface CameraOptionsListener {
        void onCameraOptionSelected(int position);
        void onGalleryOptionSelected(int position);
    }

    private CameraOptionsListener listener;
    /**
     * Stays 0 if setSelectedPosition was not called, and is passed unchanged to the listener.
     */
    private int selectedPosition;

    public void setListener(CameraOptionsListener listener) { this.listener = listener; }

    public void setSelectedPosition(int position) { selectedPosition = position; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] options = {getString(R.string.j1_take_photo), getString(R.string.j1_choose_from_gallery)};
        return new AlertDialog.Builder(requireContext())
                .setItems(options, (d, which) -> {
                    if (listener == null) return;
                    // Row 0 is the camera; any other row (here only row 1) means gallery.
                    if (which == 0) listener.onCameraOptionSelected(selectedPosition);
                    else listener.onGalleryOptionSelected(selectedPosition);
                })
                .create();
    }
}
