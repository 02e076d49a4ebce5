/*
 * Turns an inflated card item layout into typed view references through the static bind method.
 * bind checks each required child id under the root in turn and casts the root itself to
 * ConstraintLayout for one field. It then builds the binding through the private constructor. The
 * first id with no matching view ends the call with a NullPointerException naming that id, so a
 * binding never exists with a view left unset.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView artistText;

    /**
     * Found under the id cardItemLayout and declared as a CardView, so the layout must use that
     * class under that id.
     */
    @NonNull
    public final CardView cardLayout;

    /**
     * Is the same object as root, filled by casting the root view in bind rather than by an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout coverLayout;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    /**
     * Three TextView parameters sit next to each other at the end, so passing titleText,
     * artistText and durationText in another order compiles but labels the wrong views. bind must
     * keep this order.
     */
    private CardItemBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView cardLayout,
            @NonNull ConstraintLayout coverLayout,
            @NonNull ImageView imageView,
            @NonNull TextView titleText,
            @NonNull TextView artistText,
            @NonNull TextView durationText) {
        this.root = rootView;
        this.cardLayout = cardLayout;
        this.coverLayout = coverLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.artistText = artistText;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.cardItemLayout;
            CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            // The cast runs after the cardItemLayout lookup has succeeded. A root of another class
            // therefore fails here with ClassCastException, and id still holds cardItemLayout.
            ConstraintLayout coverLayout = (ConstraintLayout) rootView;

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The title field is looked up under cardTitleText, not under a titleText id.
            id = R.id.cardTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.artistText;
            TextView artistText = ViewBindings.findChildViewById(rootView, id);
            if (artistText == null) {
                break missingId;
            }

            id = R.id.durationText;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            return new CardItemBinding2((ConstraintLayout) rootView, cardLayout, coverLayout,
                    imageView, titleText, artistText, durationText);
        }
        // Only a break leads here, so id names the first missing view. For example, a missing
        // durationText gives a message ending in ":id/durationText".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
