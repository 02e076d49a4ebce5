/*
 * Connects EmptyLikesViewHolder to its inflated layout. The constructor looks up the required
 * parent view by id and stores it in the holder, and unbind releases it.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class LikesListAdapter$EmptyLikesViewHolder_ViewBinding implements Unbinder {
   public LikesListAdapter.EmptyLikesViewHolder target;

   public LikesListAdapter$EmptyLikesViewHolder_ViewBinding(LikesListAdapter.EmptyLikesViewHolder target, View source) {
      this.target = target;
      target.parentView = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parentView'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      LikesListAdapter.EmptyLikesViewHolder target = this.target;
      // A second unbind finds target already null and throws, so each binding can be released only
      // once.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.parentView = null;
      }
   }
}
