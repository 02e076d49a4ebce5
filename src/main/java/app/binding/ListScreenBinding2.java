/*
 * Binds the title, subtitle, icon, list and scroll container of an inflated list screen: bind
 * looks up five ids in turn, stops at the first missing one with a NullPointerException naming it,
 * and otherwise passes the typed views and the ConstraintLayout root to the private constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvonex.app.R;


public final class ListScreenBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    /**
     * Only the RecyclerView reference is held; no adapter or layout manager is set by this class.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private ListScreenBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage,
            @NonNull RecyclerView itemList,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The first three lookups use ids named differently from their fields: R.id.lblTitle fills
     * titleText, R.id.nameText fills subtitleText and R.id.primaryButton fills iconImage.
     */
    @NonNull
    public static ListScreenBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lblTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // R.id.primaryButton must be an ImageView in this layout, since the result is cast to
            // ImageView.
            id = R.id.primaryButton;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.itemList;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after every child was found.
            return new ListScreenBinding2((ConstraintLayout) rootView, iconImage, itemList,
                    scrollView, subtitleText, titleText);
        }
        // Looks up the readable name of the id left in id by the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
