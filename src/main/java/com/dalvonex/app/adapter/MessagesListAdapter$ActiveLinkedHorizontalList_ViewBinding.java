/*
 * Connects an ActiveLinkedHorizontalList holder to the RecyclerView with id recycler_view inside
 * its row view, and later releases it. The constructor fills the holder's field at once. unbind
 * clears its own target before nulling the field, so a second unbind call throws.
 */
package com.dalvonex.app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvonex.app.R;

public class MessagesListAdapter$ActiveLinkedHorizontalList_ViewBinding implements Unbinder {
  public MessagesListAdapter.ActiveLinkedHorizontalList target;

  public MessagesListAdapter$ActiveLinkedHorizontalList_ViewBinding(
      MessagesListAdapter.ActiveLinkedHorizontalList target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessagesListAdapter.ActiveLinkedHorizontalList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
