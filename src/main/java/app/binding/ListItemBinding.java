/*
 * Holds typed references to the icon, title and description of an already inflated card, which
 * bind finds once. There is no inflate method, and the root stays a plain View with no cast
 * applied.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;

/**
 * Binding of an included list item: a card with its icon, title and description (the profile
 * tab's boost and comments cards).
 */
public final class ListItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    private ListItemBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView title,
            @NonNull TextView description) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first miss, leaving id set to that view for the exception.
        missingId: {
            // Field names differ from the layout ids: icon comes from icon_image, title from
            // item_title_text and description from description_text.
            id = R.id.icon_image;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.item_title_text;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.description_text;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            return new ListItemBinding(rootView, icon, title, description);
        }
        // Reached only through a break. The message names the missing view, for example
        // description_text when the first two views were found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
