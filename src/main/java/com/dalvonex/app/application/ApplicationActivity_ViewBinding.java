/*
 * Binds six views of ApplicationActivity to its fields by looking up each id under a source view,
 * and clears them again later. The one-argument constructor uses the window's decor view as the
 * source, so it must run after the content view is set. unbind nulls target before clearing the
 * fields, so a second call throws IllegalStateException.
 */
package com.dalvonex.app.application;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ApplicationActivity_ViewBinding implements Unbinder {
    public ApplicationActivity target;

    public ApplicationActivity_ViewBinding(ApplicationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplicationActivity_ViewBinding(ApplicationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if an id is missing or holds another
        // view type, so the layout must contain all six ids.
        target.submitView = Utils.findRequiredViewAsType(source, R.id.submit_view, "field 'submitView'", ConstraintLayout.class);
        target.lets_go_button_inside = Utils.findRequiredViewAsType(source, R.id.lets_go_button_inside, "field 'lets_go_button_inside'", Button.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layoutInternet, "field 'layoutInternet'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ApplicationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submitView = null;
        target.lets_go_button_inside = null;
        target.frameLayout = null;
        target.progressBar = null;
        target.rootLayout = null;
        target.layoutInternet = null;
    }
}
