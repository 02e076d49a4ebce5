/*
 * Binds the five views of LikedViewHolder from its row layout and releases them on unbind. The
 * constructor takes the holder and the root view of the row, and writes straight into the holder's
 * public fields.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class LikesListAdapter$LikedViewHolder_ViewBinding implements Unbinder {
   public LikesListAdapter.LikedViewHolder target;

   public LikesListAdapter$LikedViewHolder_ViewBinding(LikesListAdapter.LikedViewHolder target, View source) {
      this.target = target;
      // Ids and field names differ here; for example, the view with id shimmer_layout becomes
      // noVipView. Renaming either side means changing both this lookup and the matching @BindView
      // annotation in LikedViewHolder.
      target.nameAgeText = Utils.findRequiredViewAsType(source, R.id.user_name_text_label, "field 'nameAgeText'", TextView.class);
      target.profilePic = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'profilePic'", ImageView.class);
      target.distanceText = Utils.findRequiredViewAsType(source, R.id.user_place_text_label, "field 'distanceText'", TextView.class);
      target.sendImage = Utils.findRequiredViewAsType(source, R.id.send_button, "field 'sendImage'", ImageView.class);
      target.noVipView = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'noVipView'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      LikesListAdapter.LikedViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.nameAgeText = null;
         target.profilePic = null;
         target.distanceText = null;
         target.sendImage = null;
         target.noVipView = null;
      }
   }
}
