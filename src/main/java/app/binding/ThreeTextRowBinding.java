/*
 * Binds a LinearLayout row of three texts, either as a standalone layout or as an included row
 * inside another binding, as CardListBinding does for each of its include ids. bind finds the
 * texts by id in order and throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

// Provides access to the views of the bound layout
public final class ThreeTextRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView countText;
    public final TextView amountText;
    public final TextView labelText;

    /**
     * Parameters are stored by position: firstText becomes countText, secondText becomes
     * amountText and thirdText becomes labelText.
     */
    private ThreeTextRowBinding(
            LinearLayout rootView, TextView firstText, TextView secondText, TextView thirdText
    ) {
        this.rootView = rootView;
        this.countText = firstText;
        this.amountText = secondText;
        this.labelText = thirdText;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeTextRowBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress. Because the search is limited to the given root, the same
        // three ids can be bound separately in each included row.
        int id;
        missingId:
        {
            id = R.id.firstText3;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.secondText2;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.thirdText2;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            return new ThreeTextRowBinding(
                    (LinearLayout) rootView, firstText, secondText, thirdText
            );
        }
        // Missing id name
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
