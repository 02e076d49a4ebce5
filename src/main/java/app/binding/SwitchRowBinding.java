/*
 * Binds the eight views of one switch row layout, which DetailScreenBinding uses for each of its
 * included rows. bind searches only under the row root it is given, so rows sharing the same inner
 * ids on one screen stay apart because each is bound from its own root. The first missing id ends
 * in a NullPointerException naming it; otherwise the typed views and the ConstraintLayout root go
 * to the private constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvonex.app.R;
import com.dalvonex.app.utils.NonSwipeableSwitch;


public final class SwitchRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ConstraintLayout switchLayout;

    /**
     * Typed as the app's NonSwipeableSwitch, so the view under R.id.toggleSwitch2 must be that
     * class or the cast in bind fails with ClassCastException.
     */
    @NonNull
    public final NonSwipeableSwitch toggleSwitch;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout valueLayout;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView hintText;

    private SwitchRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage,
            @NonNull TextView labelText,
            @NonNull ConstraintLayout switchLayout,
            @NonNull NonSwipeableSwitch toggleSwitch,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout valueLayout,
            @NonNull TextView valueText,
            @NonNull TextView hintText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.switchLayout = switchLayout;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.valueLayout = valueLayout;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Called once per included row with that row's root; a NullPointerException thrown here
     * propagates through the outer bind, so its message names the inner id rather than the row's
     * id.
     */
    @NonNull
    public static SwitchRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.labelText4;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.toggleSwitch2;
            NonSwipeableSwitch toggleSwitch = (NonSwipeableSwitch) ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            // R.id.priceLayout fills switchLayout here; DetailScreenBinding also looks up
            // R.id.priceLayout for its own priceLayout field, so the same id appears at both
            // levels.
            id = R.id.priceLayout;
            ConstraintLayout switchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (switchLayout == null) {
                break missingId;
            }

            id = R.id.valueLayout;
            ConstraintLayout valueLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (valueLayout == null) {
                break missingId;
            }

            id = R.id.titleText17;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Field valueText comes from R.id.footerText, and hintText below from R.id.cardTitle.
            id = R.id.footerText;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.iconImage9;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the lookup order above; the
            // root cast to ConstraintLayout runs only after all eight lookups passed.
            return new SwitchRowBinding((ConstraintLayout) rootView, iconImage, labelText,
                    switchLayout, toggleSwitch, titleText, valueLayout, valueText,
                    hintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
