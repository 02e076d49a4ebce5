/*
 * Binds a ConstraintLayout layout with a title, a subtitle, an icon, a RecyclerView and a footer
 * text as final fields. bind finds each child by id and stops with a NullPointerException at the
 * first one that is missing.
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
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.footer. The same id is used in HeaderBinding, and each lookup is limited to
     * its own root.
     */
    @NonNull
    public final TextView footer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView list;

    /**
     * Filled from R.id.listSubtitle, and title from R.id.listTitle.
     */
    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * The parameters are in alphabetical field order, not lookup order. bind reorders the
     * arguments to match.
     */
    private RecyclerListBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView footer,
            @NonNull ImageView icon, @NonNull RecyclerView list, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.footer = footer;
        this.icon = icon;
        this.list = list;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up title, subtitle, icon, list and footer in that order. The root is cast to
     * ConstraintLayout only after all five are found.
     */
    @NonNull
    public static RecyclerListBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            id = R.id.listTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.listSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.footer;
            TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // Arguments follow the constructor order (footer, icon, list, subtitle, title), not
            // the lookup order.
            return new RecyclerListBinding2((ConstraintLayout) rootView, footer, icon, list,
                    subtitle, title);
        }
        // For example, if title and subtitle are found but icon is not, id is R.id.icon when the
        // block is left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
