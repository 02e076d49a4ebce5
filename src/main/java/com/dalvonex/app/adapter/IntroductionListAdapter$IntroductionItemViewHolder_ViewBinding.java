/*
 * Looks up the title_text view in an introduction row and stores it in the holder's titleTextView
 * field; unbind releases that view reference and drops the holder.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class IntroductionListAdapter$IntroductionItemViewHolder_ViewBinding implements Unbinder {
   public IntroductionListAdapter.IntroductionItemViewHolder target;

   public IntroductionListAdapter$IntroductionItemViewHolder_ViewBinding(
           IntroductionListAdapter.IntroductionItemViewHolder target, View source) {
      this.target = target;

      target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
   }

   @Override
   public void unbind() {
      IntroductionListAdapter.IntroductionItemViewHolder target = this.target;
      // Because target is cleared on the first call, a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.titleTextView = null;
   }
}
