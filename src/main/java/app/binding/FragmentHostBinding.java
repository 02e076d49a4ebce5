/*
 * Holds typed references to the views of an inflated fragment host layout: bind looks up eight ids
 * under the given root, casts each to its expected class, and passes them with the root, cast to
 * ConstraintLayout, to the private constructor; a missing id ends in a NullPointerException naming
 * it.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import com.dalvonex.app.R;


public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView previewImage;

    private FragmentHostBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView badgeImage,
            @NonNull RelativeLayout bottomBar,
            @NonNull LinearLayout bodyLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull LinearLayout headerLayout,
            @NonNull ImageView iconImage,
            @NonNull ImageView previewImage) {
        this.rootView = rootView;
        this.badgeImage = badgeImage;
        this.bottomBar = bottomBar;
        this.bodyLayout = bodyLayout;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.previewImage = previewImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same pattern as the other bindings: id records the current lookup, the first null breaks out
     * of the labeled block, and the code after it reports that id. Several fields are filled from
     * ids with other names, noted at each lookup.
     */
    @NonNull
    public static FragmentHostBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.badgeImage;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // Field bodyLayout comes from R.id.actionsLayout.
            id = R.id.actionsLayout;
            LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // R.id.contentLayout fills headerLayout and must be a LinearLayout in this layout; the
            // contentLayout field instead comes from R.id.contentLayout3 below.
            id = R.id.contentLayout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // Field previewImage comes from R.id.mediaImage.
            id = R.id.mediaImage;
            ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            // Field iconImage comes from R.id.primaryButton, cast to ImageView, so that id must
            // name an ImageView or a subclass here.
            id = R.id.primaryButton;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.bottomBar;
            RelativeLayout bottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.contentLayout3;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root cast happens only after all lookups succeed, so a root of another class
            // gives ClassCastException, never the missing-id message.
            return new FragmentHostBinding((ConstraintLayout) rootView, badgeImage,
                    bottomBar, bodyLayout, contentLayout, fragmentContainer, headerLayout,
                    iconImage, previewImage);
        }
        // getResourceName yields the package:type/entry name of the id that stopped the search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
