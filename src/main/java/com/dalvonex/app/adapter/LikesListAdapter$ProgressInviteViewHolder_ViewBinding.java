/*
 * Binds the views of the invites placeholder row, which shows a shimmer card with the same boost
 * button and comment info icon as the full invites header. The constructor fills the holder's
 * fields from the inflated layout, and unbind clears them; a second unbind throws.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class LikesListAdapter$ProgressInviteViewHolder_ViewBinding implements Unbinder {
   public LikesListAdapter.ProgressInviteViewHolder target;

   public LikesListAdapter$ProgressInviteViewHolder_ViewBinding(LikesListAdapter.ProgressInviteViewHolder target, View source) {
      this.target = target;
      // The view with id shimmer is a RelativeLayout here but a LinearLayout in
      // ProgressLikesViewHolder's binding. Each lookup checks the class against its own layout, so
      // the two layouts must keep these types.
      target.frameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'frameLayout'", RelativeLayout.class);
      target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", TextView.class);
      target.imageViewCommentInfo = Utils.findRequiredViewAsType(source, R.id.imageViewCommentInfo, "field 'imageViewCommentInfo'", ImageView.class);
      target.layoutBoost = Utils.findRequiredViewAsType(source, R.id.boost, "field 'layoutBoost'", LinearLayout.class);
      target.boostTextView = Utils.findRequiredViewAsType(source, R.id.boost_text, "field 'boostTextView'", TextView.class);
      target.boostIcon = Utils.findRequiredViewAsType(source, R.id.boost_icon, "field 'boostIcon'", ImageView.class);
   }

   @Override
   public void unbind() {
      LikesListAdapter.ProgressInviteViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.frameLayout = null;
         target.headerView = null;
         target.imageViewCommentInfo = null;
         target.layoutBoost = null;
         target.boostTextView = null;
         target.boostIcon = null;
      }
   }
}
