/*
 * Resolves the views of one media item layout into typed references. The static bind method finds
 * each required child by id under the root and casts the root to RelativeLayout for one field. It
 * then passes everything to the private constructor. Lookup order decides which id is reported
 * when more than one is missing, because the first null stops the sequence and leads to a
 * NullPointerException naming that id.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMediaBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    /**
     * Is the same object as root, because bind fills it by casting the root view rather than by an
     * id lookup.
     */
    @NonNull
    public final RelativeLayout cardLayout;

    @NonNull
    public final ImageView imageBtn;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView actionImage;

    /**
     * Parameter order differs from field order, and bind must follow it. subtitleText and
     * titleText are adjacent TextViews, and imageBtn, imageIcon and actionImage are ImageViews, so
     * swapped arguments of the same type still compile but bind the wrong views.
     */
    private ItemMediaBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imageBtn,
            @NonNull RelativeLayout cardLayout,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText,
            @NonNull ImageView imageIcon,
            @NonNull ImageView actionImage) {
        this.root = rootView;
        this.imageBtn = imageBtn;
        this.cardLayout = cardLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.imageIcon = imageIcon;
        this.actionImage = actionImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemMediaBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.imageBtn;
            ImageView imageBtn = ViewBindings.findChildViewById(rootView, id);
            if (imageBtn == null) {
                break missingId;
            }

            // Runs after imageBtn is found. A root that is not a RelativeLayout throws
            // ClassCastException here, and id is left at imageBtn.
            RelativeLayout cardLayout = (RelativeLayout) rootView;

            // The subtitle is resolved before the title, from the ids itemSubtitleText and
            // itemTitleText. If both are missing, only itemSubtitleText is reported.
            id = R.id.itemSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.itemTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.actionImage;
            ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
            if (actionImage == null) {
                break missingId;
            }

            return new ItemMediaBinding((RelativeLayout) rootView, imageBtn, cardLayout,
                    subtitleText, titleText, imageIcon, actionImage);
        }
        // Reached only by a break, so id is the first lookup that found nothing. For example, a
        // missing actionImage produces a message ending in ":id/actionImage".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
