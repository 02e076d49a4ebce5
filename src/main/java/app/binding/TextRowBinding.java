/*
 * Inflates or binds the text_row layout, a LinearLayout root with a single TextView label.
 * Inflating goes through bind, which throws a NullPointerException if the label child is absent.
 */
package app.binding;

import com.dalvonex.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;

    private TextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise. Inflation itself never attaches.
     */
    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one child to find, the check is done directly, without the labeled block used by
     * the other bindings. The error message has the same form, and the root is cast to
     * LinearLayout only once the label is found.
     */
    @NonNull
    public static TextRowBinding bind(@NonNull View rootView) {
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
        if (label == null) {
            String missingId = rootView.getResources().getResourceName(R.id.label);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new TextRowBinding((LinearLayout) rootView, label);
    }

}
