/*
 * Looks up the search button in an EmptyViewHolderDiscover's item view by id and stores it in the
 * holder, and unbind() nulls that field and the holder reference. A missing or wrongly typed view
 * fails construction, and calling unbind() twice throws IllegalStateException.
 */
package com.dalvonex.app.home;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.Utils;
public class HomeListAdapter$EmptyViewHolderDiscover_ViewBinding implements Unbinder {
  public HomeListAdapter.EmptyViewHolderDiscover target;

  public HomeListAdapter$EmptyViewHolderDiscover_ViewBinding(HomeListAdapter.EmptyViewHolderDiscover target,
      View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
  }

  @Override
  public void unbind() {
    HomeListAdapter.EmptyViewHolderDiscover target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
  }
}
