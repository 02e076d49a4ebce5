/*
 * Binds a LinearLayout-rooted list item holding an image and a label. Two inflate overloads create
 * the view tree, the shorter one with no parent, and both hand the root to bind. bind finds the
 * two children by id and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

// Provides access to the views of the bound layout
public final class ItemImageTextBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so bind casts the bound root to LinearLayout rather than to
     * ConstraintLayout.
     */
    private final LinearLayout rootView;

    public final ImageView iconImage;
    public final TextView labelText;

    private ItemImageTextBinding(LinearLayout rootView, ImageView iconImage, TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageTextBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // With a null parent the inflater has no container to derive layout params from, so the
        // returned root has none until something adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageTextBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Inflating detached returns the item's own root rather than parent, and that root is what
        // bind needs; attaching is done separately by addView when requested.
        View root = inflater.inflate(R.layout.item_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iconImage5;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new ItemImageTextBinding((LinearLayout) rootView, iconImage, labelText);
        }
        // Missing id name
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
