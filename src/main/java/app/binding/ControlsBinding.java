/*
 * Binds a ConstraintLayout-rooted controls layout to nine descendant views: two buttons, three
 * images, two ConstraintLayouts and two texts. bind searches for each by id in a fixed order,
 * stops at the first one missing and throws a NullPointerException carrying that id's resource
 * name. Otherwise it builds the binding with the root cast to ConstraintLayout. Several field
 * names differ from the ids they are filled from, so the lookups in bind are the reference for
 * which view backs which field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

// Provides access to the views of the bound layout
public final class ControlsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button firstButton;
    public final Button secondButton;
    public final ImageView imageView;
    public final ConstraintLayout contentLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView titleText;
    public final ConstraintLayout innerLayout;
    public final TextView subtitleText;

    private ControlsBinding(
            ConstraintLayout rootView, Button firstButton, Button secondButton,
            ImageView imageView, ConstraintLayout contentLayout, ImageView firstImage,
            ImageView secondImage, TextView titleText,
            ConstraintLayout innerLayout, TextView subtitleText
    ) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.innerLayout = innerLayout;
        this.subtitleText = subtitleText;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControlsBinding bind(@NonNull View rootView) {
        // Set just before each search, so a break leaves the id of the view that was not found.
        // With firstButton and secondButton present but loadingGif absent, the message names
        // loadingGif's entry.
        int id;
        missingId:
        {
            id = R.id.firstButton;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.secondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.loadingGif;
            // imageView is backed by the view under R.id.loadingGif.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.firstContainer;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.subtitleText2;
            // titleText is backed by the view under R.id.subtitleText2, and subtitleText below by
            // the one under R.id.footerText.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.innerLayout;
            ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. Several neighbours
            // share a type (two Buttons, three ImageViews, two TextViews), so a swap would still
            // compile.
            return new ControlsBinding(
                    (ConstraintLayout) rootView, firstButton, secondButton,
                    imageView, contentLayout, firstImage, secondImage,
                    titleText, innerLayout, subtitleText
            );
        }
        // Missing id name
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
