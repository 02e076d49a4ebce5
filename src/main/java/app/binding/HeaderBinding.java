/*
 * Binds a header-style layout: two images, three text views and a LinearLayout inside a
 * ConstraintLayout root. The static bind method finds the children by id and builds the object
 * with the private constructor. A missing child stops the process with a NullPointerException
 * naming its id. Several fields drop the header prefix their ids carry.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * textThird is bound from R.id.footer, and layoutContent is the root itself. getRoot() and layoutContent
 * therefore return the same object.
 */
public final class HeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.headerImageBadge.
     */
    @NonNull
    public final ImageView imageBadge;

    /**
     * Filled from R.id.headerImageIcon.
     */
    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * Filled from R.id.headerLinearLayout.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textThird;

    /**
     * Two ImageView and three TextView parameters are filled by position from bind. Keep their
     * order in step with the call at the return.
     */
    private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBadge,
            @NonNull ImageView imageIcon, @NonNull ConstraintLayout layoutContent,
            @NonNull LinearLayout linearLayout, @NonNull TextView textFirst,
            @NonNull TextView textSecond, @NonNull TextView textThird) {
        this.rootView = rootView;
        this.imageBadge = imageBadge;
        this.imageIcon = imageIcon;
        this.layoutContent = layoutContent;
        this.linearLayout = linearLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The lookup order is linearLayout, then the root cast, then imageIcon, textFirst, textSecond,
     * footer and imageBadge. A root that is not a ConstraintLayout fails with ClassCastException
     * after the first lookup, not with the missing-id message.
     */
    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        missingId: {
            id = R.id.headerLinearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // The root view itself is exposed as the content layout
            ConstraintLayout layoutContent = (ConstraintLayout) rootView;

            id = R.id.headerImageIcon;
            ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.textFirst;
            TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.id.textSecond;
            TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            // This layout's R.id.footer view is stored as textThird. The same id also fills
            // RecyclerListBinding2.footer, but each lookup only searches below its own root.
            id = R.id.footer;
            TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            id = R.id.headerImageBadge;
            ImageView imageBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }

            // rootView reaches the constructor both as the root and as layoutContent.
            return new HeaderBinding((ConstraintLayout) rootView, imageBadge, imageIcon,
                    layoutContent, linearLayout, textFirst, textSecond, textThird);
        }
        // id holds the id of the failed lookup. For example, if the first four lookups pass and
        // footer is absent, id is R.id.footer and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
