package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included panel; its callers use only the root.
 */
public final class PanelBinding2 implements ViewBinding {
    @NonNull
    private final View rootView;

    private PanelBinding2(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelBinding2 bind(@NonNull View rootView) {
        return new PanelBinding2(rootView);
    }
}
