/*
 * Binds UserProfileActivity's rootLayout and frameLayout to views found by id, searching the
 * window's decor view when no source view is given. Each lookup fails if the view is missing or
 * has another type. unbind clears both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class UserProfileActivity_ViewBinding implements Unbinder {
    public UserProfileActivity target;

    public UserProfileActivity_ViewBinding(UserProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.activity_user_profile, "field 'rootLayout'", RelativeLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        UserProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.frameLayout = null;
    }
}
