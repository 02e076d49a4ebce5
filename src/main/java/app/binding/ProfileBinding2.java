/*
 * Binds a ConstraintLayout-rooted profile layout to seven views, including a NestedScrollView and
 * a body text, looked up by id in a fixed order. The first missing id ends bind with a
 * NullPointerException naming it. Otherwise the root is cast and all views are stored as final
 * fields, none of them null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

// Provides access to the views of the bound layout
public final class ProfileBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconImage;
    public final Button actionButton;
    public final ImageView photoImage;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final NestedScrollView scrollView;
    public final TextView bodyText;

    private ProfileBinding2(
            ConstraintLayout rootView, ImageView iconImage, Button actionButton,
            ImageView photoImage, ConstraintLayout contentLayout, TextView titleText,
            NestedScrollView scrollView, TextView bodyText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.photoImage = photoImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.bodyText = bodyText;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBinding2 bind(@NonNull View rootView) {
        // Receives each id just before its lookup so the error path can report it; a missing
        // iconImage is reported even if every later view is also missing.
        int id;
        missingId:
        {
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.actionButton2;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.photoImage2;
            ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = R.id.reviewLayout;
            // contentLayout is backed by the view under R.id.reviewLayout.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.titleText13;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.scrollContainer;
            // Lookups search the whole tree under the root, so bodyText below is found whether or
            // not it sits inside this scroll view.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.bodyText2;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            // The only cast happens here, after all seven lookups; a root of another type fails
            // with ClassCastException, not with the missing-view message.
            return new ProfileBinding2(
                    (ConstraintLayout) rootView, iconImage, actionButton,
                    photoImage, contentLayout, titleText, scrollView, bodyText
            );
        }
        // Missing id name
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
