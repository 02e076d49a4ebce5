/*
 * Binds a row made of a divider, an arrow image and a title inside a LinearLayout root. inflate
 * builds R.layout.row_divider and passes the root to bind. bind finds the three children,
 * returning a binding when all exist and otherwise throwing a NullPointerException naming the
 * missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.dalvonex.app.R;

public final class RowDividerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final ImageView rowArrow;

    @NonNull
    public final TextView rowTitle;

    private RowDividerBinding(@NonNull LinearLayout root, @NonNull View divider, @NonNull ImageView arrow, @NonNull TextView title) {
        this.rootView = root;
        this.dividerLine = divider;
        this.rowArrow = arrow;
        this.rowTitle = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not resolved against any
     * container.
     */
    @NonNull
    public static RowDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done after inflation so that the row root, not the parent, is what bind
        // receives; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.row_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);

    }

    @NonNull
    public static RowDividerBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by resource name.
        int id;
        missingId: {
            id = R.id.dividerLine;
            // dividerLine is kept as a plain View with no cast, so any view type under this id is
            // accepted.
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.rowArrow;
            ImageView rowArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rowArrow == null) {
                break missingId;
            }

            id = R.id.rowTitle;
            TextView rowTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rowTitle == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException after all
            // three lookups succeed.
            return new RowDividerBinding((LinearLayout) rootView, dividerLine, rowArrow, rowTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
