/*
 * Binds a LinearLayout whose only required child is a TextView under centered_text; bind throws,
 * naming that id, when it is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;

public final class TextLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The same object as the root; bind passes the cast root for both.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView labelText;

    private TextLabelBinding(@NonNull LinearLayout rootLayout,
                             @NonNull LinearLayout contentLayout,
                             @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextLabelBinding bind(@NonNull View view) {
        // The cast comes first here, so a root of another class fails with ClassCastException
        // before the child lookup runs.
        LinearLayout rootLayout = (LinearLayout) view;
        TextView labelText = ViewBindings.findChildViewById(view, R.id.centered_text);
        if (labelText == null) {
            String missingId = view.getResources().getResourceName(R.id.centered_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new TextLabelBinding(rootLayout, rootLayout, labelText);
    }
}
