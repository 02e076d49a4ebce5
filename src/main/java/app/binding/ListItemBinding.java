package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included list item; its callers use only the root.
 */
public final class ListItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ListItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        return new ListItemBinding(rootView);
    }
}
