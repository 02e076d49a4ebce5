/*
 * Inflates or binds the table_card layout, a RelativeLayout root holding a content
 * ConstraintLayout, two images, a TableLayout and a title. Both inflate overloads end in bind,
 * which finds each child by id and throws a NullPointerException naming the first missing one.
 * Unlike HeaderBinding, the content layout here is a child found by its own id rather than the
 * root.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TableCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from R.id.contentLayout, a child of the root, so it is a different object from
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Filled from R.id.tableImageBadge, and imageIcon from R.id.tableImageIcon.
     */
    @NonNull
    public final ImageView imageBadge;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TableLayout tableLayout;

    @NonNull
    public final TextView textTitle;

    private TableCardBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageBadge,
            @NonNull ImageView imageIcon, @NonNull TableLayout tableLayout,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageBadge = imageBadge;
        this.imageIcon = imageIcon;
        this.tableLayout = tableLayout;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root to a
     * view hierarchy itself.
     */
    @NonNull
    public static TableCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it.
     */
    @NonNull
    public static TableCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching. Passing parent still lets the inflater
        // build layout params from it, and any attaching is then done by the addView call below.
        View root = inflater.inflate(R.layout.table_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up tableImageIcon, contentLayout, tableImageBadge, tableLayout and textTitle in that
     * order. The root is cast to RelativeLayout only at the return, after all five are found.
     */
    @NonNull
    public static TableCardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            id = R.id.tableImageIcon;
            ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tableImageBadge;
            ImageView imageBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = R.id.tableLayout;
            TableLayout tableLayout = (TableLayout) ViewBindings.findChildViewById(rootView, id);
            if (tableLayout == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The constructor wants contentLayout before the two images, so the arguments do not
            // follow the lookup order.
            return new TableCardBinding((RelativeLayout) rootView, contentLayout, imageBadge,
                    imageIcon, tableLayout, textTitle);
        }
        // id holds the id whose lookup returned null. For example, a missing tableLayout after
        // three successful lookups leaves R.id.tableLayout in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
