/*
 * Collects the views of a picker dialog whose root is a RelativeLayout: a title counter, name and
 * status texts, a NumberPicker inside a wrapper, an image, a list and a primary image button. Only
 * bind is given, so inflation happens in the caller. bind looks up ten children by id in a fixed
 * order. It returns a binding only when all are present, or else throws a NullPointerException
 * naming the first missing id. No public field holds the root, so getRoot() is the only way to
 * reach it.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvonex.app.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class PickerDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final RecyclerView dialogList;

    @NonNull
    public final ImageView dialogPrimaryButton;

    @NonNull
    public final ConstraintLayout dialogRoot;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final NumberPicker pickerView;

    @NonNull
    public final FrameLayout pickerWrapper;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Private; bind must pass arguments in this order, and because counter, name and status are
     * all TextView, the compiler cannot catch a swap among them.
     */
    private PickerDialogBinding(@NonNull RelativeLayout root, @NonNull TextView counter, @NonNull RecyclerView dialogList, @NonNull ImageView dialogPrimaryButton, @NonNull ConstraintLayout dialogRoot, @NonNull ImageView icon, @NonNull TextView name, @NonNull NumberPicker picker, @NonNull FrameLayout pickerWrapper, @NonNull TextView status, @NonNull LinearLayout top) {
        this.rootView = root;
        this.counterText = counter;
        this.dialogList = dialogList;
        this.dialogPrimaryButton = dialogPrimaryButton;
        this.dialogRoot = dialogRoot;
        this.iconImage = icon;
        this.nameText = name;
        this.pickerView = picker;
        this.pickerWrapper = pickerWrapper;
        this.statusText = status;
        this.topLayout = top;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a RelativeLayout; it is cast only for the root argument, after all ten
     * lookups have succeeded.
     */
    @NonNull
    public static PickerDialogBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by resource name.
        int id;
        // A failed lookup breaks with id still set; if lblTitle resolves but nameText does not,
        // the message names nameText.
        missingId: {
            // counterText is read from R.id.lblTitle, topLayout from actionsLayout, iconImage from
            // mediaImage, statusText from firstText, dialogList from recyList and
            // dialogPrimaryButton from primaryButton.
            id = R.id.lblTitle;
            TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // actionsLayout, mediaImage, nameText and primaryButton are ids that EditPanelBinding
            // reads as well; because findChildViewById searches only below this rootView, each
            // binding gets the views of its own layout.
            id = R.id.actionsLayout;
            LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.pickerWrapper;
            FrameLayout pickerWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (pickerWrapper == null) {
                break missingId;
            }

            id = R.id.dialogRoot;
            // Unlike most bindings here, dialogRoot is a descendant found by id rather than the
            // root itself, so it differs from getRoot().
            ConstraintLayout dialogRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogRoot == null) {
                break missingId;
            }

            id = R.id.pickerView;
            // pickerView must be a NumberPicker from com.shawnlin.numberpicker; the platform
            // android.widget.NumberPicker under this id would fail the cast.
            NumberPicker pickerView = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
            if (pickerView == null) {
                break missingId;
            }

            id = R.id.mediaImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.firstText;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.recyList;
            RecyclerView dialogList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (dialogList == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            ImageView dialogPrimaryButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dialogPrimaryButton == null) {
                break missingId;
            }

            return new PickerDialogBinding((RelativeLayout) rootView, counterText, dialogList,
                    dialogPrimaryButton, dialogRoot, iconImage, nameText, pickerView, pickerWrapper,
                    statusText, topLayout);
        }
        // Reached only through a break; id names the absent view, formatted by getResourceName as
        // package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
