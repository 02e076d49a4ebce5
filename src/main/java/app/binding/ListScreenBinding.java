/*
 * Holds typed references to the toolbars, list, status texts and loading indicators of the
 * list_screen layout. inflate builds the tree from R.layout.list_screen and passes its root to
 * bind, and bind also works on a tree obtained elsewhere. bind performs fifteen lookups in a fixed
 * order and takes the root itself as screenLayout. It either returns a binding whose sixteen
 * public views are all non-null or throws a NullPointerException naming the first absent id. The
 * lookup order decides which id is reported when several are missing.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvonex.app.R;
import pl.droidsonroids.gif.GifImageView;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout actionButtonsLayout;

    @NonNull
    public final ConstraintLayout bottomToolbarLayout;

    @NonNull
    public final TextView emptyMessageText;

    @NonNull
    public final TextView errorMessageText;

    @NonNull
    public final TextView groupTitleText;

    @NonNull
    public final GifImageView loadingGif;

    @NonNull
    public final ConstraintLayout mainContentLayout;

    @NonNull
    public final RecyclerView mainList;

    @NonNull
    public final ConstraintLayout navigationToolbarLayout;

    @NonNull
    public final TextView nodeTitleText;

    @NonNull
    public final ProgressBar refreshLoadingBar;

    @NonNull
    public final ConstraintLayout screenLayout;

    @NonNull
    public final ConstraintLayout sideToolbarLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timestampText;

    @NonNull
    public final ConstraintLayout topToolbarLayout;

    /**
     * Private constructor with seventeen arguments, most of them ConstraintLayout or TextView; the
     * compiler cannot catch two same-typed views swapped in the call from bind, so a new parameter
     * must be placed identically in both places.
     */
    private ListScreenBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout actionButtons, @NonNull ConstraintLayout bottomToolbar, @NonNull TextView emptyMessage, @NonNull TextView errorMessage, @NonNull TextView groupTitle, @NonNull GifImageView loadingGif, @NonNull ConstraintLayout mainContent, @NonNull RecyclerView mainList, @NonNull ConstraintLayout navigationToolbar, @NonNull TextView nodeTitle, @NonNull ProgressBar refreshLoadingBar, @NonNull ConstraintLayout screen, @NonNull ConstraintLayout sideToolbar, @NonNull TextView subtitle, @NonNull TextView timestamp, @NonNull ConstraintLayout topToolbar) {
        this.rootView = root;
        this.actionButtonsLayout = actionButtons;
        this.bottomToolbarLayout = bottomToolbar;
        this.emptyMessageText = emptyMessage;
        this.errorMessageText = errorMessage;
        this.groupTitleText = groupTitle;
        this.loadingGif = loadingGif;
        this.mainContentLayout = mainContent;
        this.mainList = mainList;
        this.navigationToolbarLayout = navigationToolbar;
        this.nodeTitleText = nodeTitle;
        this.refreshLoadingBar = refreshLoadingBar;
        this.screenLayout = screen;
        this.sideToolbarLayout = sideToolbar;
        this.subtitleText = subtitle;
        this.timestampText = timestamp;
        this.topToolbarLayout = topToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists here; parent must be non-null whenever attachToParent
     * is true, because it is dereferenced to add the root.
     */
    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand after inflation rather than by the inflater, so that the
        // inflated root, not the parent, is what reaches bind.
        View root = inflater.inflate(R.layout.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);

    }

    /**
     * rootView must be a ConstraintLayout; it is cast for screenLayout and again for the root
     * argument, so any other root type fails with ClassCastException once the first seven lookups
     * succeed.
     */
    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by resource name.
        int id;
        // Every failed lookup jumps past the return to the throw below with id still set; if
        // countText and loadingGif resolve but fragmentContainer does not, the message names
        // fragmentContainer and no later id is checked.
        missingId: {
            // Several fields come from ids with other names: emptyMessageText from countText,
            // mainList from fragmentContainer, bottomToolbarLayout from bottomLayout,
            // sideToolbarLayout from reviewLayout and errorMessageText from footnoteText; renaming
            // an id in the layout needs the matching change here.
            id = R.id.countText;
            TextView emptyMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyMessageText == null) {
                break missingId;
            }

            id = R.id.loadingGif;
            // The loading view must be a GifImageView from the pl.droidsonroids.gif package; a
            // plain ImageView under this id would fail the cast.
            GifImageView loadingGif = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingGif == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            // The view under fragmentContainer is cast to RecyclerView, so the layout must declare
            // a RecyclerView or a subclass of it there.
            RecyclerView mainList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mainList == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            ConstraintLayout bottomToolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomToolbarLayout == null) {
                break missingId;
            }

            id = R.id.mainContentLayout;
            ConstraintLayout mainContentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainContentLayout == null) {
                break missingId;
            }

            id = R.id.navigationToolbarLayout;
            ConstraintLayout navigationToolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (navigationToolbarLayout == null) {
                break missingId;
            }

            id = R.id.reviewLayout;
            ConstraintLayout sideToolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sideToolbarLayout == null) {
                break missingId;
            }

            // screenLayout is the root itself, so it and getRoot() refer to the same view.
            ConstraintLayout screenLayout = (ConstraintLayout) rootView;

            id = R.id.footnoteText;
            TextView errorMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorMessageText == null) {
                break missingId;
            }

            id = R.id.refreshLoadingBar;
            ProgressBar refreshLoadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (refreshLoadingBar == null) {
                break missingId;
            }

            // actionButtonsLayout comes from buttonPanel, nodeTitleText from locationText,
            // timestampText from cardTitle, subtitleText from subtitleText3 and topToolbarLayout
            // from toolbar.
            id = R.id.buttonPanel;
            LinearLayout actionButtonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionButtonsLayout == null) {
                break missingId;
            }

            id = R.id.groupTitleText;
            TextView groupTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (groupTitleText == null) {
                break missingId;
            }

            id = R.id.locationText;
            TextView nodeTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nodeTitleText == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            TextView timestampText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timestampText == null) {
                break missingId;
            }

            id = R.id.subtitleText3;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout topToolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (topToolbarLayout == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which after the root is
            // alphabetical by field name and not the lookup order above.
            return new ListScreenBinding((ConstraintLayout) rootView, actionButtonsLayout,
                    bottomToolbarLayout, emptyMessageText, errorMessageText, groupTitleText, loadingGif,
                    mainContentLayout, mainList, navigationToolbarLayout, nodeTitleText, refreshLoadingBar,
                    screenLayout, sideToolbarLayout, subtitleText, timestampText, topToolbarLayout);
        }
        // Runs only after a break; getResourceName gives the package:id/name form, so the message
        // identifies the absent view exactly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
