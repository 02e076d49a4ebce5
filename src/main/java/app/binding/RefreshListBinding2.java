/*
 * Binds a screen rooted in a ConstraintLayout that holds two RecyclerViews, a SwipeRefreshLayout,
 * a progress bar, a message text and two inner ConstraintLayouts. Only bind is present, so the
 * caller inflates the layout. bind looks up seven children in a fixed order. It returns a binding
 * when all of them exist, or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dalvonex.app.R;

public final class RefreshListBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout emptyStateRoot;

    @NonNull
    public final ProgressBar loadingPanel;

    @NonNull
    public final RecyclerView mainList;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final ConstraintLayout topBar;

    /**
     * The parameter order matches neither alphabetical nor field order; main and secondaryList are
     * both RecyclerView, and emptyState and topBar are both ConstraintLayout, so a swap in the
     * call from bind would compile and bind the wrong views.
     */
    private RefreshListBinding2(@NonNull ConstraintLayout root, @NonNull RecyclerView main, @NonNull ConstraintLayout emptyState, @NonNull ConstraintLayout topBar, @NonNull TextView message, @NonNull ProgressBar loadingPanel, @NonNull RecyclerView secondaryList, @NonNull SwipeRefreshLayout refresh) {
        this.rootView = root;
        this.emptyStateRoot = emptyState;
        this.loadingPanel = loadingPanel;
        this.mainList = main;
        this.messageText = message;
        this.refreshLayout = refresh;
        this.secondaryList = secondaryList;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout; it is cast only after all seven lookups have succeeded.
     */
    @NonNull
    public static RefreshListBinding2 bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by resource name.
        int id;
        // A failed lookup breaks with id still set; if recyclerView resolves but recyclerContainer
        // does not, the message names recyclerContainer.
        missingId: {
            // mainList is read from R.id.recyclerView, emptyStateRoot from recyclerContainer,
            // topBar from contentLayout, messageText from messageText2 and loadingPanel from
            // progressBar.
            id = R.id.recyclerView;
            RecyclerView mainList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mainList == null) {
                break missingId;
            }

            id = R.id.recyclerContainer;
            ConstraintLayout emptyStateRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyStateRoot == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.messageText2;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar loadingPanel = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingPanel == null) {
                break missingId;
            }

            id = R.id.secondaryList;
            RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // The SwipeRefreshLayout is looked up last, so a missing refreshLayout is reported
            // only when every other view was found.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new RefreshListBinding2((ConstraintLayout) rootView, mainList, emptyStateRoot,
                    topBar, messageText, loadingPanel, secondaryList, refreshLayout);
        }
        // Reached only through a break; id holds the missing view, printed as package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
