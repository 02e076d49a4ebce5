package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included item; its callers use only the root.
 */
public final class IncludeItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private IncludeItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeItemBinding bind(@NonNull View rootView) {
        return new IncludeItemBinding(rootView);
    }
}
