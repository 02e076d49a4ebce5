/*
 * Binds a thumbnail item layout into typed view references from an already inflated
 * ConstraintLayout root. The static bind method looks up each of the four children by id in turn
 * and passes them with the cast root to the private constructor. Here cardLayout is a child found
 * by its own id, not the root. The first id with no matching view ends binding with a
 * NullPointerException naming that id.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThumbnailItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView cardIcon;

    /**
     * Is resolved from the cardLayout id under the root, so it is a different view from root.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView titleText;

    /**
     * cardIcon and imageIcon are both ImageViews, so passing them in swapped positions compiles
     * but binds each field to the other image. bind must follow this order.
     */
    private ThumbnailItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView cardIcon,
            @NonNull ConstraintLayout cardLayout,
            @NonNull ImageView imageIcon,
            @NonNull TextView titleText) {
        this.root = rootView;
        this.cardIcon = cardIcon;
        this.cardLayout = cardLayout;
        this.imageIcon = imageIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThumbnailItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.cardIcon;
            ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.cardLayout;
            ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            // The field imageIcon comes from the id thumbnailImageIcon, and titleText comes from
            // thumbnailTitleText below.
            id = R.id.thumbnailImageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.thumbnailTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ThumbnailItemBinding((ConstraintLayout) rootView, cardIcon, cardLayout,
                    imageIcon, titleText);
        }
        // id still holds the first failed lookup. For example, a missing cardIcon gives "Missing
        // required view with ID: <package>:id/cardIcon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
