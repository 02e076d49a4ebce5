/*
 * Fills the four view fields of a contact row holder from its row view and clears them again on
 * unbind. Each lookup fails with an exception if the id is missing or the view has the wrong
 * class.
 */
package com.dalvonex.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class ContactListAdapter$RvContactViewHolder_ViewBinding implements Unbinder {
  public ContactListAdapter.RvContactViewHolder target;

  public ContactListAdapter$RvContactViewHolder_ViewBinding(
      ContactListAdapter.RvContactViewHolder target, View source) {
    this.target = target;

    // RvContactViewHolder.bind reads these fields, so they must be filled before the first bind;
    // the holder's constructor does that.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.textviewName, "field 'tvName'", TextView.class);
    target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.textviewNumbers, "field 'tvNumbers'", TextView.class);
    target.cbSelection = Utils.findRequiredViewAsType(source, R.id.checkBoxContacts, "field 'cbSelection'", CheckBox.class);
    target.cbSelectionUnHide = Utils.findRequiredViewAsType(source, R.id.checkBoxContactsUnHide, "field 'cbSelectionUnHide'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ContactListAdapter.RvContactViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvName = null;
    target.tvNumbers = null;
    target.cbSelection = null;
    target.cbSelectionUnHide = null;
  }
}
