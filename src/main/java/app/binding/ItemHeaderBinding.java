/*
 * Binds the views of an inflated item header whose root is a LinearLayout: bind searches the root
 * for seven ids, casts each hit, and builds the binding through the private constructor, or throws
 * a NullPointerException naming the first id it could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalvonex.app.R;


public final class ItemHeaderBinding implements ViewBinding {
    /**
     * A LinearLayout, unlike the other bindings here, because bind casts the root to LinearLayout;
     * a root of another class fails that cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    /**
     * Kept as a plain View with no cast, so any view class under R.id.dividerView is accepted.
     */
    @NonNull
    public final View dividerView;

    private ItemHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout bodyLayout,
            @NonNull ImageView iconImage,
            @NonNull TextView subtitleText,
            @NonNull ImageView thumbnailImage,
            @NonNull TextView timeText,
            @NonNull TextView titleText,
            @NonNull View dividerView) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.timeText = timeText;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The first lookup that returns null decides the message: with iconImage4 and titleText10 both
     * missing, the exception names iconImage4.
     */
    @NonNull
    public static ItemHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Several ids carry numeric suffixes that the field names drop: iconImage4,
            // subtitleText6, timeText2 and titleText10 fill iconImage, subtitleText, timeText and
            // titleText.
            id = R.id.iconImage4;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.bodyLayout;
            ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.subtitleText6;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.timeText2;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.thumbnailImage;
            ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.titleText10;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The LinearLayout cast of the root runs after all lookups, so a wrong root class
            // surfaces as ClassCastException only when every child was found.
            return new ItemHeaderBinding((LinearLayout) rootView, bodyLayout, iconImage,
                    subtitleText, thumbnailImage, timeText, titleText, dividerView);
        }
        // Converts the failing int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
