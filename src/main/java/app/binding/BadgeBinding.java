/*
 * Binds the badge layout, a ConstraintLayout root holding one ImageView, either from a fresh
 * inflation or from an existing view. inflate creates the view tree and hands its root to bind,
 * which looks up the icon and throws a NullPointerException naming its id if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

// Provides access to the views of the bound layout
public final class BadgeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconImage;

    private BadgeBinding(ConstraintLayout rootView, ImageView iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BadgeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Inflating with attachToRoot false returns the new root rather than the parent, so bind
        // receives the badge tree itself. Passing parent still lets the inflater build layout
        // params for that root, and the addView below does the attaching when it is asked for.
        View root = inflater.inflate(R.layout.badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BadgeBinding bind(@NonNull View rootView) {
        int id = R.id.iconImage2;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new BadgeBinding((ConstraintLayout) rootView, iconImage);
    }
}
