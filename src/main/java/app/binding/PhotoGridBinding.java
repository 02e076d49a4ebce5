/*
 * Gives typed access to a photo grid layout rooted in a ConstraintLayout: a back image, a submit
 * button, a list, a progress bar, a header, a preview image and a caption. Only bind is present,
 * so the caller supplies an already inflated root. bind looks up eight children in a fixed order
 * and uses the root itself as dialogRoot. It returns a binding only when every lookup succeeds and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvonex.app.R;

public final class PhotoGridBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView dialogList;

    @NonNull
    public final ConstraintLayout dialogRoot;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button submitButton;

    /**
     * Private; after the root the parameters are in alphabetical field order, and bind must pass
     * the views in that order, since several share a type and a swap would still compile.
     */
    private PhotoGridBinding(@NonNull ConstraintLayout root, @NonNull ImageView back, @NonNull TextView caption, @NonNull ConstraintLayout content, @NonNull RecyclerView dialogList, @NonNull ConstraintLayout dialogRoot, @NonNull LinearLayout header, @NonNull ImageView preview, @NonNull ProgressBar progress, @NonNull Button submit) {
        this.rootView = root;
        this.backButton = back;
        this.captionText = caption;
        this.contentLayout = content;
        this.dialogList = dialogList;
        this.dialogRoot = dialogRoot;
        this.headerLayout = header;
        this.previewImage = preview;
        this.progressBar = progress;
        this.submitButton = submit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout; it is cast for dialogRoot after five lookups and again
     * for the root argument.
     */
    @NonNull
    public static PhotoGridBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by resource name.
        int id;
        // A failed lookup breaks here with id still set; if iconImage resolves but actionButton
        // does not, the message names actionButton.
        missingId: {
            // backButton is read from R.id.iconImage and must be an ImageView.
            id = R.id.iconImage;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.actionButton;
            // The view under actionButton must be a Button or a subclass of it; an ImageView there
            // would fail this cast.
            Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.dialogList;
            RecyclerView dialogList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (dialogList == null) {
                break missingId;
            }

            id = R.id.reviewLayout;
            // contentLayout comes from R.id.reviewLayout, an id ListScreenBinding also reads; each
            // lookup searches only below its own rootView, so the two do not interfere.
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // dialogRoot is the root view itself, the same object getRoot() returns.
            ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

            id = R.id.scrollView;
            // headerLayout is read from R.id.scrollView and cast to LinearLayout, so that id must
            // sit on a LinearLayout in this layout; previewImage and captionText likewise come
            // from statusImage and statusText.
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.statusImage;
            ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            return new PhotoGridBinding((ConstraintLayout) rootView, backButton, captionText,
                    contentLayout, dialogList, dialogRoot, headerLayout, previewImage, progressBar,
                    submitButton);
        }
        // Reached only through a break, with id naming the absent view in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
