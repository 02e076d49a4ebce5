/*
 * Fills every view field of InvitesHeaderViewHolder from the row layout passed in as source, and
 * clears those fields again on unbind. The constructor runs once per holder. The adapter's
 * onBindViewHolder relies on all of these fields being set, because it uses them without null
 * checks. unbind first drops its own reference and then nulls each field, so the holder stops
 * keeping the views alive.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class LikesListAdapter$InvitesHeaderViewHolder_ViewBinding implements Unbinder {
   public LikesListAdapter.InvitesHeaderViewHolder target;

   public LikesListAdapter$InvitesHeaderViewHolder_ViewBinding(LikesListAdapter.InvitesHeaderViewHolder target, View source) {
      this.target = target;
      // Each lookup throws an exception naming the quoted field when the id is absent from source
      // or the view found there is not of the requested class. A layout that lacks any of these
      // ids therefore cannot be bound at all.
      target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_parent, "field 'bottomView'", ConstraintLayout.class);
      target.inviteNameLayout = Utils.findRequiredViewAsType(source, R.id.invite_name_layout, "field 'inviteNameLayout'", ConstraintLayout.class);
      target.invitesParentView = Utils.findRequiredViewAsType(source, R.id.invites_parent, "field 'invitesParentView'", ConstraintLayout.class);
      target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
      target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
      target.ageView = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageView'", TextView.class);
      target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.review_layout, "field 'relativeLayout'", RelativeLayout.class);
      target.infoView = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoView'", TextView.class);
      // emptyInvites is looked up without a type check, which matches its declared type of plain
      // View.
      target.emptyInvites = Utils.findRequiredView(source, R.id.empty_invites, "field 'emptyInvites'");
      target.emptyInvitesImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyInvitesImage'", ImageView.class);
      target.emptyInvitesMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyInvitesMessage'", TextView.class);
      target.imageViewCommentInfo = Utils.findRequiredViewAsType(source, R.id.imageViewCommentInfo, "field 'imageViewCommentInfo'", ImageView.class);
      target.layoutBoost = Utils.findRequiredViewAsType(source, R.id.boost, "field 'layoutBoost'", LinearLayout.class);
      target.boostTextView = Utils.findRequiredViewAsType(source, R.id.boost_text, "field 'boostTextView'", TextView.class);
      target.boostIcon = Utils.findRequiredViewAsType(source, R.id.boost_icon, "field 'boostIcon'", ImageView.class);
   }

   @Override
   public void unbind() {
      LikesListAdapter.InvitesHeaderViewHolder target = this.target;
      // Clearing this.target before the fields means a repeated call hits the null check and
      // throws instead of passing silently.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.bottomView = null;
         target.inviteNameLayout = null;
         target.invitesParentView = null;
         target.imageView = null;
         target.nameView = null;
         target.ageView = null;
         target.relativeLayout = null;
         target.infoView = null;
         target.emptyInvites = null;
         target.emptyInvitesImage = null;
         target.emptyInvitesMessage = null;
         target.imageViewCommentInfo = null;
         target.layoutBoost = null;
         target.boostTextView = null;
         target.boostIcon = null;
      }
   }
}
