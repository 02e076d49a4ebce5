/*
 * Binds a ConstraintLayout-rooted list card made of a header text, two included rows, a card with
 * side layouts and an image, a middle layout and a text. Each included row is bound by passing the
 * view found under its include id to ThreeTextRowBinding.bind, so its texts are reached as
 * includedOne.countText and so on. Lookups run in a fixed order, and the first missing id ends
 * binding with a NullPointerException naming it. A failure inside an included row instead surfaces
 * from the nested bind, carrying the row's own id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

// Provides access to the views of the bound layout
public final class CardListBinding implements ViewBinding {
    /**
     * Same object as bottomLayout; both come from the rootView passed to bind.
     */
    private final ConstraintLayout rootView;

    public final TextView headerText;
    public final ThreeTextRowBinding includedOne;
    public final ThreeTextRowBinding includedTwo;
    public final CardView cardView;
    public final LinearLayout leftLayout;
    public final ImageView iconImage;
    public final LinearLayout rightLayout;
    public final ConstraintLayout middleLayout;
    public final TextView footerText;
    public final ConstraintLayout bottomLayout;

    private CardListBinding(
            ConstraintLayout rootView, TextView headerText,
            ThreeTextRowBinding includedOne, ThreeTextRowBinding includedTwo,
            CardView cardView, LinearLayout leftLayout, ImageView iconImage,
            LinearLayout rightLayout, ConstraintLayout middleLayout,
            TextView footerText, ConstraintLayout bottomLayout
    ) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.includedOne = includedOne;
        this.includedTwo = includedTwo;
        this.cardView = cardView;
        this.leftLayout = leftLayout;
        this.iconImage = iconImage;
        this.rightLayout = rightLayout;
        this.middleLayout = middleLayout;
        this.footerText = footerText;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // The include id is looked up as a plain View because its concrete type comes from the
            // included layout; ThreeTextRowBinding.bind then casts it to LinearLayout.
            View includedOneRootView;
            id = R.id.includedOne;
            includedOneRootView = ViewBindings.findChildViewById(rootView, id);
            if (includedOneRootView == null) {
                break missingId;
            }
            // A NullPointerException thrown by the nested bind is not caught here, so it leaves
            // this method directly, and the outer id variable plays no part in that message.
            ThreeTextRowBinding includedOne = ThreeTextRowBinding.bind(includedOneRootView);

            View includedTwoRootView;
            id = R.id.includedTwo;
            includedTwoRootView = ViewBindings.findChildViewById(rootView, id);
            if (includedTwoRootView == null) {
                break missingId;
            }
            // The second row is bound the same way as the first. The two rows are separate objects
            // even though both use the same inner ids, because each nested search runs only under
            // its own include root.
            ThreeTextRowBinding includedTwo = ThreeTextRowBinding.bind(includedTwoRootView);

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.leftLayout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.rightLayout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.middleLayout;
            ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            // footerText is filled from the view found under R.id.titleText.
            id = R.id.titleText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root view itself serves as this layout
            ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

            // Every argument is non-null: each lookup either succeeded or broke out before this
            // point, and bottomLayout is the root itself.
            return new CardListBinding(
                    (ConstraintLayout) rootView, headerText, includedOne,
                    includedTwo, cardView, leftLayout, iconImage,
                    rightLayout, middleLayout, footerText, bottomLayout
            );
        }
        // Missing id name
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
