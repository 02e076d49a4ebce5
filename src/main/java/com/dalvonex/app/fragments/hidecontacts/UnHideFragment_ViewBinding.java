/*
 * Connects UnHideFragment to its inflated layout: the constructor finds each required view, stores
 * it in the fragment's public fields and routes three clicks to the fragment's handlers.
 * ButterKnife.bind in onCreateView is what creates it. unbind undoes all of this and may run only
 * once, since a second call throws.
 */
package com.dalvonex.app.fragments.hidecontacts;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class UnHideFragment_ViewBinding implements Unbinder {
  public UnHideFragment target;

  /**
   * The click-bound views are kept so that unbind can detach their listeners.
   */
  public View viewSelectAll;

  public View viewBackButton;

  public View viewMenu;

  public UnHideFragment_ViewBinding(final UnHideFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or has the wrong type; the quoted
    // text names the field in that error.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'etSearch'", EditText.class);
    target.imClearText = Utils.findRequiredViewAsType(source, R.id.clear_text, "field 'imClearText'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.textviewMessage, "field 'tvMessage'", TextView.class);
    target.tvSearchNotFound = Utils.findRequiredViewAsType(source, R.id.textviewSearchNotFound, "field 'tvSearchNotFound'", TextView.class);
    // The select-all box is both a field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.cbSelectionAll, "field 'cbSelectAll' and method 'selectAllContacts'");
    target.cbSelectAll = Utils.castView(view, R.id.cbSelectionAll, "field 'cbSelectAll'", CheckBox.class);
    viewSelectAll = view;
    // The debouncing listener collapses rapid repeated taps into one call to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllContacts();
      }
    });
    target.recyclerViewContacts = Utils.findRequiredViewAsType(source, R.id.recycler_view_contacts, "field 'recyclerViewContacts'", RecyclerView.class);
    target.btUnHideContacts = Utils.findRequiredViewAsType(source, R.id.button_unhide_contacts, "field 'btUnHideContacts'", Button.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", ConstraintLayout.class);
    target.layoutContacts = Utils.findRequiredViewAsType(source, R.id.layout_hideContacts, "field 'layoutContacts'", ConstraintLayout.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_view, "field 'layoutShimmer'", ConstraintLayout.class);
    // The back button and the menu have no field; they are looked up only to attach their click
    // handlers.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackPressClicked'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_layout, "method 'onMenuClick'");
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
  }

  @Override
  public void unbind() {
    UnHideFragment target = this.target;
    // Fails on a second unbind, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.etSearch = null;
    target.imClearText = null;
    target.tvMessage = null;
    target.tvSearchNotFound = null;
    target.cbSelectAll = null;
    target.recyclerViewContacts = null;
    target.btUnHideContacts = null;
    target.layoutToolbar = null;
    target.layoutContacts = null;
    target.layoutShimmer = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbind.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
  }
}
