/*
 * Binds the single shimmer layout of the likes placeholder row into ProgressLikesViewHolder and
 * releases it on unbind; a second unbind throws because target is already null.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class LikesListAdapter$ProgressLikesViewHolder_ViewBinding implements Unbinder {
   public LikesListAdapter.ProgressLikesViewHolder target;

   public LikesListAdapter$ProgressLikesViewHolder_ViewBinding(LikesListAdapter.ProgressLikesViewHolder target, View source) {
      this.target = target;
      // The adapter casts this view's layout params to FrameLayout.LayoutParams, so they must be
      // of that class or the cast throws during binding.
      target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmerLayout'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      LikesListAdapter.ProgressLikesViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.shimmerLayout = null;
      }
   }
}
