/*
 * Binds the photo card holder's image container, image, prompt label and prompt list by id in the
 * item view. unbind nulls the holder reference first and then the four fields, so a second call
 * throws IllegalStateException.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class AutoPopupAdapter$AutoPopupPhotoViewHolder_ViewBinding implements Unbinder {
    public AutoPopupAdapter.AutoPopupPhotoViewHolder target;

    public AutoPopupAdapter$AutoPopupPhotoViewHolder_ViewBinding(AutoPopupAdapter.AutoPopupPhotoViewHolder target, View source) {
        this.target = target;
        // The container is looked up as a ConstraintLayout because the holder casts its layout
        // params to ConstraintLayout.LayoutParams when sizing it.
        target.imageLayout = Utils.findOptionalViewAsType(source, R.id.image_first_parent, "field 'imageLayout'", ConstraintLayout.class);
        target.imageFirst = Utils.findOptionalViewAsType(source, R.id.image_first, "field 'imageFirst'", ImageView.class);
        target.tvImagePrompt = Utils.findOptionalViewAsType(source, R.id.textViewImagePrompt, "field 'tvImagePrompt'", TextView.class);
        // Optional lookups leave a field null when its id is absent from the layout.
        target.rvPromptList = Utils.findOptionalViewAsType(source, R.id.recyclerViewPromptList, "field 'rvPromptList'", RecyclerView.class);
    }

    public void unbind() {
        AutoPopupAdapter.AutoPopupPhotoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imageLayout = null;
        target.imageFirst = null;
        target.tvImagePrompt = null;
        target.rvPromptList = null;
    }
}
