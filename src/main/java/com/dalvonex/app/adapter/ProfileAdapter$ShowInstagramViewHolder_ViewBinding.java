/*
 * Binds two LinearLayouts and a bottom text into ProfileAdapter.ShowInstagramViewHolder, and nulls
 * those three fields on unbind. The binding is single-use: a repeated unbind throws
 * IllegalStateException.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProfileAdapter$ShowInstagramViewHolder_ViewBinding implements Unbinder {
    public ProfileAdapter.ShowInstagramViewHolder target;

    public ProfileAdapter$ShowInstagramViewHolder_ViewBinding(ProfileAdapter.ShowInstagramViewHolder showInstagramViewHolder, View view) {
        this.target = showInstagramViewHolder;
        // Both containers are LinearLayouts under separate ids, instagram_image_parent and
        // layout_instagram_list; if either has a different view type in the layout, construction
        // throws.
        showInstagramViewHolder.instagramImageParent = Utils.findRequiredViewAsType(view, R.id.instagram_image_parent, "field 'instagramImageParent'", LinearLayout.class);
        showInstagramViewHolder.layoutInstagramList = Utils.findRequiredViewAsType(view, R.id.layout_instagram_list, "field 'layoutInstagramList'", LinearLayout.class);
        showInstagramViewHolder.instagramBottomText = Utils.findRequiredViewAsType(view, R.id.instagram_bottom_text, "field 'instagramBottomText'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProfileAdapter.ShowInstagramViewHolder showInstagramViewHolder = this.target;
        // Once target is null this branch is skipped and the method throws, which signals a double
        // unbind.
        if (showInstagramViewHolder != null) {
            this.target = null;
            showInstagramViewHolder.instagramImageParent = null;
            showInstagramViewHolder.layoutInstagramList = null;
            showInstagramViewHolder.instagramBottomText = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
