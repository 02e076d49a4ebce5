/*
 * Binds profile_card_layout: two ShapeableImageViews, an info layout, name and status texts, and a
 * plain divider view. inflate inflates the layout and hands it to bind. bind does six lookups in
 * order, then casts the root, and throws naming the first missing id. There is only a
 * three-argument inflate here, so callers must state whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileCardBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ShapeableImageView badgeImage;

    /**
     * Looked up by the id bottomLayout; the field name follows its role, not the id.
     */
    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView statusText;

    /**
     * Typed as View, so whatever class sits under the id view passes; only its absence makes bind
     * fail.
     */
    @NonNull
    public final View dividerView;

    private ProfileCardBinding2(@NonNull ConstraintLayout rootLayout,
                                @NonNull ShapeableImageView avatarImage,
                                @NonNull ShapeableImageView badgeImage,
                                @NonNull ConstraintLayout infoLayout,
                                @NonNull TextView nameText,
                                @NonNull TextView statusText,
                                @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.statusText = statusText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * There is no one-argument overload; pass null and false for a detached view, in which case
     * the root's layout parameters from the XML are not kept.
     */
    @NonNull
    public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot false keeps root as the card's own top view; the addView below does the
        // attaching when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.profile_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileCardBinding2 bind(@NonNull View view) {
        int id = R.id.avatarImage;
        ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);
        if (avatarImage != null) {
            id = R.id.badgeImage;
            ShapeableImageView badgeImage = ViewBindings.findChildViewById(view, id);
            if (badgeImage != null) {
                id = R.id.bottomLayout;
                ConstraintLayout infoLayout = ViewBindings.findChildViewById(view, id);
                if (infoLayout != null) {
                    id = R.id.nameText;
                    TextView nameText = ViewBindings.findChildViewById(view, id);
                    if (nameText != null) {
                        id = R.id.statusText;
                        TextView statusText = ViewBindings.findChildViewById(view, id);
                        if (statusText != null) {
                            id = R.id.view;
                            View dividerView = ViewBindings.findChildViewById(view, id);
                            if (dividerView != null) {
                                // The root cast comes last, so a root that is not a
                                // ConstraintLayout is caught only after all six children are
                                // found.
                                return new ProfileCardBinding2((ConstraintLayout) view,
                                        avatarImage,
                                        badgeImage,
                                        infoLayout,
                                        nameText,
                                        statusText,
                                        dividerView);
                            }
                        }
                    }
                }
            }
        }
        // For example, a card with the four earlier views but no statusText fails with id equal to
        // R.id.statusText, and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
