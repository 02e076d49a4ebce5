/*
 * Binds the children of an edit panel whose root is a RelativeLayout, giving typed final fields
 * for the title, input, progress, image and scroll views. Only bind is present, so the caller
 * inflates the layout and passes its root in. bind resolves eight children by id in a fixed order
 * and returns a binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first id it could not find. The root itself fills dialogLayout, and one ImageView
 * fills two fields.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import com.dalvonex.app.R;

public final class EditPanelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout dialogLayout;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ImageView mediaImage;

    @NonNull
    public final ImageView primaryButton;

    /** The submit image the onboarding email step reads; the same view as primaryButton. */
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so every instance comes from bind after its null checks; the argument order is not
     * the order of the field declarations, and bind must pass views in exactly this parameter
     * order.
     */
    private EditPanelBinding(@NonNull RelativeLayout root, @NonNull LinearLayout actions, @NonNull LinearLayout content, @NonNull RelativeLayout dialog, @NonNull EditText input, @NonNull ProgressBar loading, @NonNull ImageView media, @NonNull ImageView primary, @NonNull NestedScrollView scroll, @NonNull TextView title) {
        this.rootView = root;
        this.actionsLayout = actions;
        this.contentLayout = content;
        this.dialogLayout = dialog;
        this.inputField = input;
        this.loadingBar = loading;
        this.mediaImage = media;
        this.primaryButton = primary;
        this.avatarImage = primary;
        this.scrollContainer = scroll;
        this.titleText = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditPanelBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by resource name.
        int id;
        // A break from this labelled block skips the return and leaves id naming the lookup that
        // failed; if nameText and actionsLayout resolve but inputField does not, the exception
        // names inputField.
        missingId: {
            // titleText is read from R.id.nameText, not from an id of its own name, so the layout
            // must keep that id on a TextView.
            id = R.id.nameText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.actionsLayout;
            LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = R.id.inputField;
            EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.mediaImage;
            ImageView mediaImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mediaImage == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            ImageView primaryButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            // The root doubles as dialogLayout, so that field and getRoot() hold the same object.
            RelativeLayout dialogLayout = (RelativeLayout) rootView;

            // loadingBar comes from R.id.progressBar, an id other bindings also read;
            // findChildViewById searches only below this rootView, so those uses do not clash.
            id = R.id.progressBar;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.scrollContainer;
            NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            return new EditPanelBinding((RelativeLayout) rootView, actionsLayout, contentLayout,
                    dialogLayout, inputField, loadingBar, mediaImage, primaryButton, scrollContainer,
                    titleText);
        }
        // Reached only through a break; id holds the missing view's id, and getResourceName turns
        // it into package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
