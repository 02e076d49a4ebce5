/*
 * Binds the list row layout into typed view references, either from an existing root through bind
 * or by inflating the layout first through the inflate overloads. Both inflate variants create the
 * view tree detached, attach it themselves only on request, and then call bind. bind finds four
 * views by id in sequence and casts the root to ConstraintLayout for the remaining field. The
 * first missing id ends with a NullPointerException that names it.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout cardLayout;

    /**
     * Is the same object as root, filled by casting the root view. cardLayout, by contrast, is a
     * separate child found under rowCardLayout.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView randomText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Parameters come in a different order from the fields and from the constructor body, and bind
     * must supply them in this parameter order. The three TextView parameters and the two
     * ConstraintLayout parameters can be swapped without a compile error.
     */
    private ListRowBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView primaryText,
            @NonNull TextView randomText,
            @NonNull ConstraintLayout cardLayout,
            @NonNull ConstraintLayout itemLayout,
            @NonNull TextView secondaryText) {
        this.root = rootView;
        this.cardLayout = cardLayout;
        this.itemLayout = itemLayout;
        this.primaryText = primaryText;
        this.randomText = randomText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.primaryText;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            // The id is written in snake case as random_text while the field is randomText, so a
            // search by field name will not find the layout entry.
            id = R.id.random_text;
            TextView randomText = ViewBindings.findChildViewById(rootView, id);
            if (randomText == null) {
                break missingId;
            }

            id = R.id.rowCardLayout;
            ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            // No id is involved, so a root that is not a ConstraintLayout throws
            // ClassCastException here, after three lookups have already succeeded.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            id = R.id.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            return new ListRowBinding((ConstraintLayout) rootView, primaryText, randomText,
                    cardLayout, itemLayout, secondaryText);
        }
        // id still holds the failed lookup. For example, a missing secondaryText produces a
        // message ending in ":id/secondaryText".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not resolved, and the row
        // is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the parent only supplies layout params. When
        // attachToParent is true, the view is added explicitly, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
