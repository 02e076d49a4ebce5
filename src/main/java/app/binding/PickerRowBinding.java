/*
 * Binds one picker row rooted in a ConstraintLayout: a label, an image, a value text and a
 * NumberPicker held in a wrapper. bind, the only factory, finds six children in a fixed order. It
 * returns a binding when all of them exist and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvonex.app.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class PickerRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final NumberPicker pickerView;

    @NonNull
    public final FrameLayout pickerWrapper;

    @NonNull
    public final TextView valueText;

    /**
     * The parameter order differs from the field order, with label before the wrapper and content,
     * and bind must pass views in exactly this order; label and value are both TextView, so
     * swapping them would compile.
     */
    private PickerRowBinding(@NonNull ConstraintLayout root, @NonNull TextView label, @NonNull FrameLayout pickerWrapper, @NonNull ConstraintLayout content, @NonNull NumberPicker picker, @NonNull ImageView icon, @NonNull TextView value) {
        this.rootView = root;
        this.contentLayout = content;
        this.iconImage = icon;
        this.labelText = label;
        this.pickerView = picker;
        this.pickerWrapper = pickerWrapper;
        this.valueText = value;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout; it is cast only after all six lookups have succeeded.
     */
    @NonNull
    public static PickerRowBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by resource name.
        int id;
        missingId: {
            // labelText comes from R.id.installButton, contentLayout from dialogRoot and iconImage
            // from deleteIcon, and each view must be of the type it is cast to.
            id = R.id.installButton;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.pickerWrapper;
            FrameLayout pickerWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (pickerWrapper == null) {
                break missingId;
            }

            // PickerDialogBinding reads dialogRoot as well; here the id names a descendant bound
            // as contentLayout, not this row's root.
            id = R.id.dialogRoot;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.pickerView;
            NumberPicker pickerView = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
            if (pickerView == null) {
                break missingId;
            }

            id = R.id.deleteIcon;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new PickerRowBinding((ConstraintLayout) rootView, labelText, pickerWrapper,
                    contentLayout, pickerView, iconImage, valueText);
        }
        // Reached only through a break, with id naming the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
