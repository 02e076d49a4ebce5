/*
 * Wraps the views of the card_item layout in one object whose public fields give typed access to
 * each child. inflate builds the tree from R.layout.card_item and hands its root to bind, and bind
 * also accepts a tree inflated elsewhere. bind looks up each required child in a fixed order and,
 * at the first absent id, stops and throws a NullPointerException naming that id. A returned
 * binding therefore never holds a null field, and its fields are final once built.
 */
package app.binding;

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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalvonex.app.R;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView photoImage;

    /**
     * Private, so instances come only from bind, which checks every argument before calling it;
     * bind must pass the views in this parameter order, not in the field order.
     */
    private CardItemBinding(@NonNull ConstraintLayout root, @NonNull CardView card, @NonNull TextView caption, @NonNull ConstraintLayout content, @NonNull TextView date, @NonNull ConstraintLayout footer, @NonNull RelativeLayout header, @NonNull ImageView photo) {
        this.rootView = root;
        this.cardView = card;
        this.captionText = caption;
        this.contentLayout = content;
        this.dateText = date;
        this.footerLayout = footer;
        this.headerLayout = header;
        this.photoImage = photo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand that inflates with no parent and no attaching, so the root's layout attributes are
     * not resolved against any container.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * inflated root.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false even when attaching is wanted, because LayoutInflater would
        // otherwise return the parent rather than the new root, and bind needs the card_item root;
        // passing parent still lets the root's layout attributes be resolved against it.
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);

    }

    /**
     * Each found view must match its declared type or the cast throws ClassCastException, and
     * rootView must be a ConstraintLayout for the footer step; lookups go through
     * findChildViewById on rootView, so only views inside this tree are matched.
     */
    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by resource name.
        int id;
        // Any failed lookup breaks out of this block with id still holding the missing resource:
        // if headerLayout2 is found but contentLayout2 is not, id is R.id.contentLayout2 when
        // control reaches the throw, and no later id is checked.
        missingId: {
            // headerLayout, contentLayout, cardView and captionText are read from ids ending in 2,
            // so renaming those ids in the layout must be mirrored here.
            id = R.id.headerLayout2;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout2;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.cardView2;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.photoImage;
            ImageView photoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            // The root itself is the footer, so footerLayout and getRoot() return the same view.
            ConstraintLayout footerLayout = (ConstraintLayout) rootView;

            id = R.id.captionText2;
            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // footerLayout is passed twice, once as the root argument and once for the footer
            // field.
            return new CardItemBinding(footerLayout, cardView, captionText, contentLayout, dateText,
                    footerLayout, headerLayout, photoImage);
        }
        // getResourceName yields the package:type/entry form, such as package:id/contentLayout2,
        // so the message points at the exact layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
