/*
 * Shows one photo full screen in a dialog. setPhotoUrl has to be called before the dialog is
 * created, because onCreateDialog reads photoUrl only once, when it loads the image with Picasso.
 * The image view fills a black fullscreen theme, and tapping it dismisses the fragment.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.Picasso;

/** One photo full screen; a tap closes it. */
public class PhotoViewerDialog extends DialogFragment {
    private String photoUrl;

    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(requireContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dismiss());
        // A null or empty URL leaves the image blank instead of asking Picasso to load it.
        if (photoUrl != null && !photoUrl.isEmpty()) Picasso.get().load(photoUrl).into(image);
        dialog.setContentView(image);
        return dialog;
    }
}
