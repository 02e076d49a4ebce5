/*
 * Binds a view that has already been inflated: bind looks up the title and subtitle text views
 * among the root's descendants and, only if both exist, wraps them with the root in a binding. The
 * root is kept as a plain View, so any view class is accepted as the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;

/**
 * Binding of an included panel: a plan card of the menu, with its title and subtitle.
 */
public final class PanelBinding2 implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private PanelBinding2(@NonNull View rootView, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelBinding2 bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the throw. id is set before
        // each search, so when only the subtitle is absent, the message names panel_subtitle
        // rather than panel_title.
        missingId: {
            id = R.id.panel_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.panel_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            return new PanelBinding2(rootView, title, subtitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
