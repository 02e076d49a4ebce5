/*
 * Binds the views and clicks of the personality selection layout to SelectPersonalityFragment. The
 * constructor fills the fragment's list, root layout, loader and add-button fields and attaches
 * debouncing click listeners to the add and back buttons. unbind nulls those fields, removes the
 * listeners, and may run only once.
 */
package com.dalvonex.app.fragments.mbti;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class SelectPersonalityFragment_ViewBinding implements Unbinder {
    public SelectPersonalityFragment target;

    /**
     * Kept so unbind can detach its listener; it is the same view stored in btAddProfile.
     */
    public View addProfileView;
    public View backButtonView;

    public SelectPersonalityFragment_ViewBinding(final SelectPersonalityFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and names the field in the error.
        target.rvMbtiList = Utils.findRequiredViewAsType(source, R.id.recyclerview_mbti_list, "field 'rvMbtiList'", RecyclerView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootLayout'", ConstraintLayout.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loader'", ProgressBar.class);
        // One lookup serves both the field and the click method, so the description names both.
        view = Utils.findRequiredView(source, R.id.button_add_profile, "field 'btAddProfile' and method 'updateMbti'");
        // castView checks that the found view is a Button before storing it on the fragment.
        target.btAddProfile = Utils.castView(view, R.id.button_add_profile, "field 'btAddProfile'", Button.class);
        addProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateMbti();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackPressed'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fragment's fields be cleared after this.target is set to null.
        SelectPersonalityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields drops its references to the old view hierarchy while
        // the fragment object itself lives on.
        target.rvMbtiList = null;
        target.rootLayout = null;
        target.loader = null;
        target.btAddProfile = null;

        addProfileView.setOnClickListener(null);
        addProfileView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
