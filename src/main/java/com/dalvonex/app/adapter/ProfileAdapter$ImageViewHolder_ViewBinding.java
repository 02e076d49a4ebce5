/*
 * Fills the six view fields of ProfileAdapter.ImageViewHolder from an image item's layout: two
 * constraint containers, a badge row, the image, its prompt text and an invite container. The
 * fields are set in the constructor and nulled in unbind, which may run only once per binding.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ProfileAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    public ProfileAdapter.ImageViewHolder target;

    public ProfileAdapter$ImageViewHolder_ViewBinding(ProfileAdapter.ImageViewHolder imageViewHolder, View view) {
        this.target = imageViewHolder;
        imageViewHolder.imageLayout = Utils.findRequiredViewAsType(view, R.id.imageLayout, "field 'imageLayout'", ConstraintLayout.class);
        imageViewHolder.imageParent = Utils.findRequiredViewAsType(view, R.id.image_parent, "field 'imageParent'", ConstraintLayout.class);
        // The field name and the id differ here: conciergeBadgeLayout is read from
        // R.id.concierge_badge, so renaming either side needs the other kept in step.
        imageViewHolder.conciergeBadgeLayout = Utils.findRequiredViewAsType(view, R.id.concierge_badge, "field 'conciergeBadgeLayout'", LinearLayout.class);
        imageViewHolder.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
        imageViewHolder.imagePrompt = Utils.findRequiredViewAsType(view, R.id.image_prompt, "field 'imagePrompt'", TextView.class);
        imageViewHolder.inviteImage = Utils.findRequiredViewAsType(view, R.id.invite_image, "field 'inviteImage'", ConstraintLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProfileAdapter.ImageViewHolder imageViewHolder = this.target;
        // A null target means unbind already ran, which leads to the exception below instead of a
        // second clearing pass.
        if (imageViewHolder != null) {
            this.target = null;
            imageViewHolder.imageLayout = null;
            imageViewHolder.imageParent = null;
            imageViewHolder.conciergeBadgeLayout = null;
            imageViewHolder.image = null;
            imageViewHolder.imagePrompt = null;
            imageViewHolder.inviteImage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
