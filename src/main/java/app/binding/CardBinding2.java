/*
 * Binds a ConstraintLayout-rooted card layout: bind looks up a button, a CardView and an image by
 * id, then builds the binding. The root serves twice, as both rootView and contentLayout, so
 * getRoot() and contentLayout return the same object. The first id that is missing ends binding
 * with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

// Provides access to the views of the bound layout
public final class CardBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button button;
    public final CardView cardView;
    public final ImageView imageView;
    public final ConstraintLayout contentLayout;

    private CardBinding2(
            ConstraintLayout rootView, Button button, CardView cardView,
            ImageView imageView, ConstraintLayout contentLayout
    ) {
        this.rootView = rootView;
        this.button = button;
        this.cardView = cardView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardBinding2 bind(@NonNull View rootView) {
        // Tracks the id under search; a break leaves it on the missing view's id for the error
        // below.
        int id;
        missingId:
        {
            id = R.id.buttonTwo;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // contentLayout has no lookup of its own because it is the root cast. It can never be
            // missing, and a root that is not a ConstraintLayout fails here with
            // ClassCastException before the constructor runs.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new CardBinding2(
                    (ConstraintLayout) rootView, button, cardView, imageView, contentLayout
            );
        }
        // Missing id name
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
