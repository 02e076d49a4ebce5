/*
 * Binds the detail screen, a ConstraintLayout root holding eighteen views: images, a button, a
 * check box, an edit field, texts, nested ConstraintLayouts, plain Views, a progress bar and a
 * RecyclerView. bind walks seventeen ids in a fixed order and breaks to a single throw at the
 * first absent view; otherwise it passes every view to the constructor. The root is cast once into
 * footerLayout, and that reference is passed as both rootView and footerLayout, so getRoot() and
 * footerLayout are one object.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

// Provides access to the views of the bound layout
public final class ScreenDetailBinding implements ViewBinding {
    // The root view of the layout
    private final ConstraintLayout rootView;

    // Caches the child views of the layout
    public final ImageView iconImage;
    public final Button actionButton;
    public final CheckBox enabledCheckBox;
    public final ImageView photoImage;
    public final TextView titleText;
    public final EditText inputEdit;
    public final TextView subtitleText;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    /**
     * Typed as plain View, so bind accepts any kind of view under that id.
     */
    public final View dividerView;
    public final ImageView thumbnailImage;
    public final ConstraintLayout footerLayout;
    public final ProgressBar progressBar;
    /**
     * The binding only holds this reference; no adapter or layout manager is set here.
     */
    public final RecyclerView itemsList;
    public final ConstraintLayout toolbarLayout;
    public final TextView countText;
    public final TextView statusText;
    public final View footerDivider;

    // The constructor of this binding class, which takes as input all views from the layout
    private ScreenDetailBinding(
            ConstraintLayout rootView,
            ImageView iconImage, Button actionButton, CheckBox enabledCheckBox,
            ImageView photoImage, TextView titleText, EditText inputEdit,
            TextView subtitleText, ConstraintLayout headerLayout,
            ConstraintLayout contentLayout, View dividerView, ImageView thumbnailImage,
            ConstraintLayout footerLayout, ProgressBar progressBar,
            RecyclerView itemsList, ConstraintLayout toolbarLayout, TextView countText,
            TextView statusText, View footerDivider
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.enabledCheckBox = enabledCheckBox;
        this.photoImage = photoImage;
        this.titleText = titleText;
        this.inputEdit = inputEdit;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.thumbnailImage = thumbnailImage;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.itemsList = itemsList;
        this.toolbarLayout = toolbarLayout;
        this.countText = countText;
        this.statusText = statusText;
        this.footerDivider = footerDivider;
    }

    // Returns the root view of the layout
    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Seventeen of the eighteen fields come from id lookups; the remaining one, footerLayout, is
     * the root itself.
     */
    @NonNull
    // This is a utility method to bind the inflated Android layout (which are just View-s)
    // with its corresponding binding class
    public static ScreenDetailBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so a break leaves the failing view's id here. If the first
        // eight lookups succeed but reviewLayout is absent, the message names reviewLayout's entry
        // and the eight later lookups never run.
        int id;
        missingId:
        {
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.actionButton3;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.enabledCheckBox;
            CheckBox enabledCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (enabledCheckBox == null) {
                break missingId;
            }

            id = R.id.photoImage3;
            ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = R.id.titleText14;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.inputEdit;
            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.photoImage2;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.headerLayout3;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.reviewLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.dividerView5;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.thumbnailImage2;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            // The root view itself serves as this layout
            ConstraintLayout footerLayout = (ConstraintLayout) rootView;

            // The root cast above runs in the middle of the lookups, so a root of the wrong type
            // throws ClassCastException before loadingBar and the later ids are searched.
            id = R.id.loadingBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.itemsList;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.countText2;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.statusText5;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.footerDivider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }

            // footerLayout is passed twice, first as rootView and again in its own slot. The
            // remaining arguments follow the constructor order, where several neighbours share a
            // type and a swap would still compile.
            return new ScreenDetailBinding(
                    footerLayout, iconImage, actionButton, enabledCheckBox,
                    photoImage, titleText, inputEdit, subtitleText, headerLayout,
                    contentLayout, dividerView, thumbnailImage, footerLayout, progressBar,
                    itemsList, toolbarLayout, countText, statusText, footerDivider
            );
        }
        // Missing id name
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
