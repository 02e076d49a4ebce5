/*
 * Binds the three text views of the likes header row (the upgrade prompt, the message and the
 * likes count) and nulls them on unbind so the holder no longer keeps the views.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class LikesListAdapter$LikesHeaderViewHolder_ViewBinding implements Unbinder {
   public LikesListAdapter.LikesHeaderViewHolder target;

   public LikesListAdapter$LikesHeaderViewHolder_ViewBinding(LikesListAdapter.LikesHeaderViewHolder target, View source) {
      this.target = target;
      // Each field must exist in the header layout as a TextView, otherwise the lookup throws
      // while the holder is being created.
      target.upgradeView = Utils.findRequiredViewAsType(source, R.id.upgrade_now, "field 'upgradeView'", TextView.class);
      target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'textViewMessage'", TextView.class);
      target.likesCount = Utils.findRequiredViewAsType(source, R.id.likes_count, "field 'likesCount'", TextView.class);
   }

   @Override
   public void unbind() {
      LikesListAdapter.LikesHeaderViewHolder target = this.target;
      // Throws when called twice, since the first call leaves target null.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.upgradeView = null;
         target.textViewMessage = null;
         target.likesCount = null;
      }
   }
}
