/*
 * Binds a row layout rooted in a LinearLayout that holds two nested LinearLayouts and five
 * TextViews. inflate builds R.layout.dialog_three_button and hands its root to bind, and bind also
 * takes a root inflated elsewhere. bind finds seven children in a fixed order and uses the root
 * itself as rowLayout. It either returns a binding with every field set or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.dalvonex.app.R;

public final class StatsRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView valueText;

    /**
     * Private; after the root the parameters follow alphabetical field order, and five of them are
     * TextView, so bind must keep that exact order for each text to land in its own field.
     */
    private StatsRowBinding(@NonNull LinearLayout root, @NonNull LinearLayout bottom, @NonNull TextView hint, @NonNull TextView label, @NonNull LinearLayout row, @NonNull TextView subtitle, @NonNull TextView title, @NonNull LinearLayout top, @NonNull TextView value) {
        this.rootView = root;
        this.bottomLayout = bottom;
        this.hintText = hint;
        this.labelText = label;
        this.rowLayout = row;
        this.subtitleText = subtitle;
        this.titleText = title;
        this.topLayout = top;
        this.valueText = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand so that the root of dialog_three_button, not the parent,
        // reaches bind; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_three_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);

    }

    /**
     * rootView must be a LinearLayout; it is cast for rowLayout after four lookups and again for
     * the root argument.
     */
    @NonNull
    public static StatsRowBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by resource name.
        int id;
        // A failed lookup breaks with id still set; if hintText resolves but bottomLayout3 does
        // not, the message names bottomLayout3.
        missingId: {
            id = R.id.hintText;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // bottomLayout comes from R.id.bottomLayout3, and topLayout, next, from priceLayout.
            id = R.id.bottomLayout3;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.priceLayout;
            LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // labelText is read from R.id.titleText, while the titleText field comes from
            // R.id.titleText16, so changing either id means checking both fields.
            id = R.id.titleText;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // rowLayout is the root itself, the same object getRoot() returns.
            LinearLayout rowLayout = (LinearLayout) rootView;

            id = R.id.subtitleText9;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.titleText16;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new StatsRowBinding((LinearLayout) rootView, bottomLayout, hintText, labelText,
                    rowLayout, subtitleText, titleText, topLayout, valueText);
        }
        // Reached only through a break; getResourceName gives the package:id/name form of the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
