/*
 * Binds a ConstraintLayout-rooted summary layout to eleven views: three images, a LinearLayout and
 * seven texts. bind looks each up by id in a fixed order and breaks to a single throw at the first
 * absent one, so the error names exactly one id. When all are found it casts the root and builds
 * the binding with no null fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

// Provides access to the views of the bound layout
public final class SummaryBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconImage;
    public final ImageView leftImage;
    public final ImageView rightImage;
    /**
     * Filled from the view under R.id.headerLayout, which bind expects to be a LinearLayout.
     */
    public final LinearLayout detailsLayout;
    /**
     * The seven texts are numbered textOne to textSeven in the order bind finds them and the
     * constructor stores them.
     */
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;

    private SummaryBinding2(
            ConstraintLayout rootView, ImageView iconImage, ImageView leftImage,
            ImageView rightImage, LinearLayout detailsLayout, TextView textOne,
            TextView textTwo, TextView textThree, TextView textFour,
            TextView textFive, TextView textSix, TextView textSeven
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.detailsLayout = detailsLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryBinding2 bind(@NonNull View rootView) {
        // Holds the id of the current lookup. For example, with itemIcon, leftImage and rightImage
        // present but headerLayout absent, the break leaves headerLayout's id here and the seven
        // text lookups are skipped.
        int id;
        missingId:
        {
            id = R.id.itemIcon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.leftImage;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.rightImage;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            // Several text ids carry suffixes that their field names lack (textOne2, textTwo3,
            // textThree2), so the layout must keep these ids, not the field names, for the lookups
            // to succeed.
            id = R.id.textOne2;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.textTwo3;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.textThree2;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.textFour;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.textFive;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = R.id.textSix;
            TextView textSix = ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }

            id = R.id.textSeven;
            TextView textSeven = ViewBindings.findChildViewById(rootView, id);
            if (textSeven == null) {
                break missingId;
            }

            // Seven TextView parameters sit side by side in the constructor, so the arguments must
            // stay in the exact order textOne to textSeven; the compiler would not catch a swap.
            return new SummaryBinding2(
                    (ConstraintLayout) rootView, iconImage, leftImage,
                    rightImage, detailsLayout, textOne, textTwo, textThree,
                    textFour, textFive, textSix, textSeven
            );
        }
        // Missing id name
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
