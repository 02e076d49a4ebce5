/*
 * Wraps an already-inflated layout whose root is a ConstraintLayout and exposes seven descendant
 * views as final fields. bind looks up each view by resource id in a fixed order, stops at the
 * first id it cannot find and throws a NullPointerException naming that id. Only when every lookup
 * succeeds does it cast the root and call the private constructor, so a constructed binding never
 * holds a null field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

// Provides access to the views of the bound layout
public final class ActionsBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; it is the same object that was passed to bind, only
     * cast.
     */
    private final ConstraintLayout rootView;

    public final Button firstButton;
    public final Button secondButton;
    public final ImageView imageView;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    private ActionsBinding(
            ConstraintLayout rootView, Button firstButton, Button secondButton,
            ImageView imageView, ConstraintLayout contentLayout, TextView titleText,
            TextView subtitleText, TextView footerText
    ) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Each step assigns it before searching, so after
        // a break it still names the missing view, which the throw below turns into a resource
        // name of the form package:type/entry.
        int id;
        // Breaking out of this labeled block is the only way to reach the throw; a pass where
        // every view is found returns from inside it.
        missingId:
        {
            id = R.id.firstButton;
            // findChildViewById returns null when no view under rootView carries the id. The order
            // of these lookups decides which id is reported when several are absent: if both
            // secondButton and footerText are missing, only secondButton's id appears in the
            // message.
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.secondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.firstContainer;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.titleText2;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText2;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The cast runs only after all lookups succeed, so a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than with the
            // missing-view message.
            return new ActionsBinding(
                    (ConstraintLayout) rootView, firstButton, secondButton,
                    imageView, contentLayout, titleText, subtitleText, footerText
            );
        }
        // Missing id name
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
