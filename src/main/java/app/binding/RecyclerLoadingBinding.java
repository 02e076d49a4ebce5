/*
 * Binds a ConstraintLayout holding an image, a progress bar and a RecyclerView. bind looks up
 * three ids and reuses the cast root as listLayout. It throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;

public final class RecyclerLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found under the id selectedTextView but typed as ImageView, so the view there must be an
     * ImageView or a subclass.
     */
    @NonNull
    public final ImageView iconView;

    /**
     * The same object as rootLayout, since bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout listLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerLoadingBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull ImageView iconView,
                                   @NonNull ConstraintLayout listLayout,
                                   @NonNull ProgressBar loadingBar,
                                   @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.listLayout = listLayout;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerLoadingBinding bind(@NonNull View view) {
        int id = R.id.selectedTextView;
        ImageView iconView = ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            // The cast runs after the icon lookup and before the others, so a wrong root type
            // shows up as ClassCastException only when the icon exists.
            ConstraintLayout listLayout = (ConstraintLayout) view;
            id = R.id.recyclerProgressBar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(view, id);
            if (loadingBar != null) {
                // The list is found under the id rv.
                id = R.id.rv;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    return new RecyclerLoadingBinding(listLayout,
                            iconView,
                            listLayout,
                            loadingBar,
                            recyclerView);
                }
            }
        }
        // With the icon and the bar present but no rv, id holds R.id.rv, and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
