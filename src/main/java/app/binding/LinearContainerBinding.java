/*
 * Wraps default_linear_layout, whose ConstraintLayout root must contain a LinearLayout under
 * linear_layout. inflate creates the layout and hands it to bind. bind does the single lookup and
 * fails with a NullPointerException naming that id when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;

public final class LinearContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    private LinearContainerBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LinearContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is false so root is the inflated ConstraintLayout itself; attaching happens
        // afterwards, only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.default_linear_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearContainerBinding bind(@NonNull View view) {
        // With a single required child, the id is written directly rather than tracked in a
        // variable.
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.linear_layout);
        if (contentLayout == null) {
            String missingId = view.getResources().getResourceName(R.id.linear_layout);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast happens after the lookup, so a missing child is reported before a wrong
        // root type.
        return new LinearContainerBinding((ConstraintLayout) view, contentLayout);
    }
}
