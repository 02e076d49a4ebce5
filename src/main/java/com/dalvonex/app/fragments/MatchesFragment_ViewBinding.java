/*
 * Extends the base profile binding with MatchesFragment's empty-state, error and list views and
 * six debounced click targets. The super constructor binds the base fields first. After that,
 * optional views are looked up and may stay null, while the clickable views are required and make
 * binding fail when missing. Three clickable views are also typed into fragment fields through
 * castView. unbind clears this class's fields and listeners before calling super.unbind, and
 * throws if called twice.
 */
package com.dalvonex.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class MatchesFragment_ViewBinding extends ProfileBaseFragment_ViewBinding {
    /**
     * Holds the fragment only between construction and unbind. A null value afterwards marks this
     * class's bindings as cleared.
     */
    public MatchesFragment target3;

    /**
     * Each ...ClickView field keeps a view whose listener this class set, so unbind can remove
     * that listener.
     */
    public View goForYouTabClickView;

    public View globalUpdatePrefClickView;

    public View resetTwoClickView;

    public View openPreferencesClickView;

    public View errorButtonClickView;

    public View resetOneClickView;

    public MatchesFragment_ViewBinding(final MatchesFragment target, View source) {
        super(target, source);

        this.target3 = target;

        target.errorView = Utils.findOptionalViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.emptyListTopBar = Utils.findOptionalViewAsType(source, R.id.empty_list_top_bar, "field 'emptyListTopBar'", LinearLayout.class);
        target.emptyForYou = Utils.findOptionalViewAsType(source, R.id.empty_for_you, "field 'emptyForYou'", RelativeLayout.class);
        target.scrollingImageParentView = Utils.findOptionalViewAsType(source, R.id.scrolling_image_parent, "field 'scrollingImageParentView'", CardView.class);
        target.stackEmptyImage = Utils.findOptionalViewAsType(source, R.id.stack_empty_image, "field 'stackEmptyImage'", ImageView.class);
        target.stackEmptyMessage = Utils.findOptionalViewAsType(source, R.id.stack_empty_message, "field 'stackEmptyMessage'", TextView.class);
        target.stackEmptyTitleView = Utils.findOptionalViewAsType(source, R.id.stack_empty_title, "field 'stackEmptyTitleView'", TextView.class);
        View view;
        // go_to_for_you is both a typed Button field and a click target. Its listener passes the
        // clicked view on to onTopBarClicked.
        view = Utils.findRequiredView(source, R.id.go_to_for_you, "field 'stackGoForYouTabButton' and method 'onTopBarClicked'");
        target.stackGoForYouTabButton = Utils.castView(view, R.id.go_to_for_you, "field 'stackGoForYouTabButton'", Button.class);
        goForYouTabClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onTopBarClicked(v);
            }
        });
        // global_update_pref and open_preferences both call openPerf, but only the first is stored
        // in a fragment field.
        view = Utils.findRequiredView(source, R.id.global_update_pref, "field 'stackUpdateGlobalPrefButton' and method 'openPerf'");
        target.stackUpdateGlobalPrefButton = Utils.castView(view, R.id.global_update_pref, "field 'stackUpdateGlobalPrefButton'", Button.class);
        globalUpdatePrefClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.openPerf();
            }
        });
        // reset_two and reset_one both call resetPref, and only reset_two must be a RelativeLayout
        // for castView to succeed.
        view = Utils.findRequiredView(source, R.id.reset_two, "field 'resetTwo' and method 'resetPref'");
        target.resetTwo = Utils.castView(view, R.id.reset_two, "field 'resetTwo'", RelativeLayout.class);
        resetTwoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.resetPref();
            }
        });
        target.profileRv = Utils.findOptionalViewAsType(source, R.id.profile_rv, "field 'profileRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.open_preferences, "method 'openPerf'");
        openPreferencesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.openPerf();
            }
        });
        // error_button calls reloadButton and has no fragment field of its own.
        view = Utils.findRequiredView(source, R.id.error_button, "method 'reloadButton'");
        errorButtonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.reloadButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_one, "method 'resetPref'");
        resetOneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.resetPref();
            }
        });
    }

    @Override
    public void unbind() {
        MatchesFragment target3 = this.target3;
        // A second unbind finds target3 already null and stops here before touching any view.
        if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target3 = null;
        target3.errorView = null;
        target3.emptyListTopBar = null;
        target3.emptyForYou = null;
        target3.scrollingImageParentView = null;
        target3.stackEmptyImage = null;
        target3.stackEmptyMessage = null;
        target3.stackEmptyTitleView = null;
        target3.stackGoForYouTabButton = null;
        target3.stackUpdateGlobalPrefButton = null;
        target3.resetTwo = null;
        target3.profileRv = null;

        // Removing the listeners means these views no longer reach the fragment through the
        // anonymous listeners.
        goForYouTabClickView.setOnClickListener(null);
        goForYouTabClickView = null;
        globalUpdatePrefClickView.setOnClickListener(null);
        globalUpdatePrefClickView = null;
        resetTwoClickView.setOnClickListener(null);
        resetTwoClickView = null;
        openPreferencesClickView.setOnClickListener(null);
        openPreferencesClickView = null;
        errorButtonClickView.setOnClickListener(null);
        errorButtonClickView = null;
        resetOneClickView.setOnClickListener(null);
        resetOneClickView = null;

        // Base fields are cleared last, reversing the construction order in which super bound them
        // first.
        super.unbind();
    }
}
