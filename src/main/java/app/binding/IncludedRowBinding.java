/*
 * Holds typed references to the four text views of an already inflated row, collected once by
 * bind. There is no inflate method, so callers pass a root view they got elsewhere. The root is
 * kept as a plain View, and no cast is applied to it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;

/**
 * Binding of an included row: a plan option of the paywall, with its duration, price, savings and
 * badge texts.
 */
public final class IncludedRowBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView savingsText;

    private IncludedRowBinding(@NonNull View rootView, @NonNull TextView badgeText,
            @NonNull TextView durationText, @NonNull TextView priceText, @NonNull TextView savingsText) {
        this.rootView = rootView;
        this.badgeText = badgeText;
        this.durationText = durationText;
        this.priceText = priceText;
        this.savingsText = savingsText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedRowBinding bind(@NonNull View rootView) {
        int id;
        // This is a labeled block. If all four lookups succeed, it returns a binding; if any
        // lookup misses, it breaks out with id still set to the missing view.
        missingId: {
            // The lookup order decides which id is reported when several are absent. For example,
            // if badge_text and price_text are both missing, only badge_text is named.
            id = R.id.badge_text;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }
            id = R.id.duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.savings_text;
            TextView savingsText = ViewBindings.findChildViewById(rootView, id);
            if (savingsText == null) {
                break missingId;
            }
            return new IncludedRowBinding(rootView, badgeText, durationText, priceText, savingsText);
        }
        // Reached only by a break. getResourceName turns the numeric id into its resource name
        // text for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
