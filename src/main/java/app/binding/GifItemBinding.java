/*
 * Binds a small ConstraintLayout layout holding an image, two text views and a GifImageView from
 * the android-gif-drawable library. bind fails with a NullPointerException naming the first
 * missing child.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the four child views of one layout. Each is checked non-null in bind(), and getRoot() returns
 * the ConstraintLayout root.
 */
public final class GifItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final GifImageView gifImage;

    private GifItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull GifImageView gifImage) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.gifImage = gifImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks image, title, subtitle and gifImage in that order, and the first null stops the
     * lookup. Only after all four are found is the root cast to ConstraintLayout.
     */
    @NonNull
    public static GifItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.gifImage;
            GifImageView gifImage = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (gifImage == null) {
                break missingId;
            }

            // The constructor takes the four children in the same order they are looked up.
            return new GifItemBinding((ConstraintLayout) rootView, image, title, subtitle,
                    gifImage);
        }
        // For example, if image and title exist but subtitle does not, id is R.id.subtitle when
        // the block is left, and that is the name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
