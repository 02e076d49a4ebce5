/*
 * Gives typed access to the icon, label, arrow, badge and divider of the image_card layout under a
 * RelativeLayout root. Callers either inflate the layout through inflate(), which always ends in
 * bind(), or call bind() on a view tree they already have. bind() looks each child up by id and
 * throws NullPointerException naming the first one it cannot find.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * getRoot() returns the RelativeLayout root. Every child is checked non-null in bind().
 */
public final class ImageCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imageArrow;

    @NonNull
    public final ImageView imageBadge;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView textLabel;

    private ImageCardBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
            @NonNull ImageView imageArrow, @NonNull ImageView imageBadge,
            @NonNull ImageView imageIcon, @NonNull TextView textLabel) {
        this.rootView = rootView;
        this.divider = divider;
        this.imageArrow = imageArrow;
        this.imageBadge = imageBadge;
        this.imageIcon = imageIcon;
        this.textLabel = textLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is attached nowhere and gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so a given parent only supplies layout params
        // to the root and the addView below does the attaching; parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.image_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Lookups go icon, label, arrow, divider, badge, which is not the field order, so when
        // several views are missing the error names the first one in this order.
        missingId: {
            id = R.id.imageIcon;
            ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.textLabel;
            TextView textLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            id = R.id.imageArrow;
            ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }

            id = R.id.divider;
            // divider is taken as a plain View with no cast, so a view of any class with this id
            // is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.imageBadge;
            ImageView imageBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            // The root is cast only after all five lookups, so a root that is not a RelativeLayout
            // throws ClassCastException only once every child was found.
            return new ImageCardBinding((RelativeLayout) rootView, divider, imageArrow, imageBadge,
                    imageIcon, textLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
