/*
 * Wires ContactsFragment to its layout. The constructor looks up each required view by id, casts
 * it and stores it in the fragment's public fields; ButterKnife throws if a view is missing or has
 * the wrong type. Four views also get debounced click listeners that call the fragment's
 * select-all, show-hidden, back and menu methods. Those views are kept so unbind can detach them.
 * unbind clears every field and listener and may run only once per binding.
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
public class ContactsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public ContactsFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * three view fields below.
   */
  public View viewSelectAll;

  public View viewShowHiddenList;

  public View viewBackButton;

  public View viewMenu;

  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    // Each description string names the field, and for clickable views also the method, so the
    // error for a missing view points at the binding that failed.
    target.rootlayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootlayout'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.contact_list_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'etSearch'", EditText.class);
    target.imClearText = Utils.findRequiredViewAsType(source, R.id.clear_text, "field 'imClearText'", ImageView.class);
    target.recyclerViewContacts = Utils.findRequiredViewAsType(source, R.id.recycler_view_contacts, "field 'recyclerViewContacts'", RecyclerView.class);
    // Looked up as a plain View first because the same view both fills a field and receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.cbSelectionAll, "field 'cbSelectAll' and method 'selectAllContacts'");
    target.cbSelectAll = Utils.castView(view, R.id.cbSelectionAll, "field 'cbSelectAll'", CheckBox.class);
    viewSelectAll = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap calls
    // selectAllContacts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllContacts();
      }
    });
    target.btImportContacts = Utils.findRequiredViewAsType(source, R.id.button_import_contacts, "field 'btImportContacts'", Button.class);
    target.btHideContacts = Utils.findRequiredViewAsType(source, R.id.button_hide_contacts, "field 'btHideContacts'", Button.class);
    target.tvSearchNotFound = Utils.findRequiredViewAsType(source, R.id.textviewSearchNotFound, "field 'tvSearchNotFound'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.textviewMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_hidden_list, "field 'tvShowHiddenList' and method 'showHiddenContacts'");
    target.tvShowHiddenList = Utils.castView(view, R.id.show_hidden_list, "field 'tvShowHiddenList'", TextView.class);
    viewShowHiddenList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHiddenContacts();
      }
    });
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", ConstraintLayout.class);
    target.layoutContactSearch = Utils.findRequiredViewAsType(source, R.id.layout_hideContactSearch, "field 'layoutContactSearch'", ConstraintLayout.class);
    target.layoutContacts = Utils.findRequiredViewAsType(source, R.id.layout_hideContacts, "field 'layoutContacts'", ConstraintLayout.class);
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_view, "field 'layoutShimmer'", ConstraintLayout.class);
    // The back button and menu carry only click handlers, so no fragment field is set for them.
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

  /**
   * Throws if called again. Otherwise it drops the target first, then nulls every bound field and
   * detaches all four click listeners so the views no longer reach the fragment.
   */
  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootlayout = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.imClearText = null;
    target.recyclerViewContacts = null;
    target.cbSelectAll = null;
    target.btImportContacts = null;
    target.btHideContacts = null;
    target.tvSearchNotFound = null;
    target.tvMessage = null;
    target.tvShowHiddenList = null;
    target.layoutToolbar = null;
    target.layoutContactSearch = null;
    target.layoutContacts = null;
    target.layoutShimmer = null;

    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewShowHiddenList.setOnClickListener(null);
    viewShowHiddenList = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
  }
}
