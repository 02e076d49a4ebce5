/*
 * Binds an already inflated view that holds a FragmentContainerView, a content LinearLayout, an
 * image, a RelativeLayout and an inner ConstraintLayout. There is no inflate method, so callers
 * inflate the layout themselves and pass its root to bind. bind checks the five ids in order and
 * throws, naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvonex.app.R;

public final class HomeContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Looked up by the id fragmentContainer and typed as the androidx FragmentContainerView.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Found under gifImageView and typed as plain ImageView, so any ImageView subclass there
     * satisfies the lookup.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * relativeLayout comes from imageRL and constraintLayout from relativeConstraint; these field
     * names follow the types, not the ids.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    private HomeContainerBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull FragmentContainerView fragmentContainer,
                                 @NonNull LinearLayout contentLayout,
                                 @NonNull ImageView imageView,
                                 @NonNull RelativeLayout relativeLayout,
                                 @NonNull ConstraintLayout constraintLayout) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.constraintLayout = constraintLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The passed view becomes the root and must be a ConstraintLayout; the lookups run before that
     * cast, so missing children are reported first.
     */
    @NonNull
    public static HomeContainerBinding bind(@NonNull View view) {
        int id = R.id.fragmentContainer;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, id);
        if (fragmentContainer != null) {
            id = R.id.content_main;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = R.id.gifImageView;
                ImageView imageView = ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.imageRL;
                    RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
                    if (relativeLayout != null) {
                        id = R.id.relativeConstraint;
                        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
                        if (constraintLayout != null) {
                            // The cast happens only here, after all five lookups succeed.
                            return new HomeContainerBinding((ConstraintLayout) view,
                                    fragmentContainer,
                                    contentLayout,
                                    imageView,
                                    relativeLayout,
                                    constraintLayout);
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, so the message names imageRL when the first three
        // views exist and that one does not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
