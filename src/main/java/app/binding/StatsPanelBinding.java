package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;

/**
 * Binding of the included stats panel, with the action button its callers use.
 */
public final class StatsPanelBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View actionButton;

    private StatsPanelBinding(@NonNull View rootView, @NonNull View actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StatsPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.actionButton;
            View actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new StatsPanelBinding(rootView, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
