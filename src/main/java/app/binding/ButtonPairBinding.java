/*
 * Binds a layout with a ConstraintLayout root and two buttons. bind looks up both by id, in order,
 * and either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

// Provides access to the views of the bound layout
public final class ButtonPairBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button firstButton;
    public final Button secondButton;

    private ButtonPairBinding(
            ConstraintLayout rootView, Button firstButton, Button secondButton
    ) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonPairBinding bind(@NonNull View rootView) {
        // Assigned before each search so that, after a break, it identifies the missing button; if
        // the first button is absent, the second is never searched.
        int id;
        missingId:
        {
            id = R.id.firstButton2;
            Button firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.secondButton2;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // Reached only when both buttons were found; the root cast throws ClassCastException
            // if the bound view is not a ConstraintLayout.
            return new ButtonPairBinding(
                    (ConstraintLayout) rootView, firstButton, secondButton
            );
        }
        // Missing id name
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
