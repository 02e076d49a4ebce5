/*
 * Holds typed references to the views of one card layout, resolved once from an already inflated
 * root by the static bind method. bind looks up each required child by id in a fixed order and
 * casts the root itself to the ConstraintLayout it is declared as. It then passes all references
 * to the private constructor. The first child that cannot be found stops binding with an exception
 * naming that id.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button addBtn;

    /**
     * Is the same object as root, because bind fills it by casting the root view rather than by an
     * id lookup.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ConstraintLayout frameLayout;

    @NonNull
    public final ImageView imageIcon;

    /**
     * Parameters come in a different order from the fields, and bind must pass its arguments in
     * this parameter order. The two ConstraintLayout parameters could be swapped without a compile
     * error, so a reordering here must be matched in bind.
     */
    private ActionCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button addBtn,
            @NonNull ImageView imageIcon,
            @NonNull ConstraintLayout cardLayout,
            @NonNull ConstraintLayout frameLayout,
            @NonNull TextView contentText) {
        this.root = rootView;
        this.addBtn = addBtn;
        this.imageIcon = imageIcon;
        this.cardLayout = cardLayout;
        this.frameLayout = frameLayout;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionCardBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.addBtn;
            // findChildViewById is generic, so the declared type of the local decides the cast; if
            // the layout puts a different view class under this id, the assignment throws
            // ClassCastException rather than taking the null path.
            Button addBtn = ViewBindings.findChildViewById(rootView, id);
            if (addBtn == null) {
                break missingId;
            }

            // The field imageIcon is found under the id actionImageIcon, so renaming one does not
            // rename the other.
            id = R.id.actionImageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            ConstraintLayout cardLayout = (ConstraintLayout) rootView;

            id = R.id.frameLayout;
            ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            return new ActionCardBinding((ConstraintLayout) rootView, addBtn, imageIcon, cardLayout,
                    frameLayout, contentText);
        }
        // Reached only through a break, so id still holds the lookup that failed. For example, a
        // missing frameLayout gives a message ending in ":id/frameLayout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
