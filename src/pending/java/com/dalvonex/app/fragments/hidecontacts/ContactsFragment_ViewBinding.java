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

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * Assigns the fragment's view fields by id and wires four click handlers. The clicked views are
 * kept in fields so unbind can detach their listeners.
 */
public class ContactsFragment_ViewBinding implements Unbinder {
  public ContactsFragment target;

  public View viewSelectAll;

  public View viewShowHiddenList;

  public View viewBackButton;

  public View viewMenu;

  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    target.rootlayout = ViewFinder.findRequiredViewAs(source, R.id.parent_layout, "field 'rootlayout'", ConstraintLayout.class);
    target.tvTitle = ViewFinder.findRequiredViewAs(source, R.id.contact_list_title, "field 'tvTitle'", TextView.class);
    target.etSearch = ViewFinder.findRequiredViewAs(source, R.id.editTextSearch, "field 'etSearch'", EditText.class);
    target.imClearText = ViewFinder.findRequiredViewAs(source, R.id.clear_text, "field 'imClearText'", ImageView.class);
    target.recyclerViewContacts = ViewFinder.findRequiredViewAs(source, R.id.recycler_view_contacts, "field 'recyclerViewContacts'", RecyclerView.class);
    // This view backs both a field and a click method, so it is looked up once as a plain View and
    // then cast.
    view = ViewFinder.findRequiredView(source, R.id.cbSelectionAll, "field 'cbSelectAll' and method 'selectAllContacts'");
    target.cbSelectAll = ViewFinder.castView(view, R.id.cbSelectionAll, "field 'cbSelectAll'", CheckBox.class);
    viewSelectAll = view;
    // The anonymous listeners capture target, so the views keep the fragment reachable until
    // unbind clears them.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllContacts();
      }
    });
    target.btImportContacts = ViewFinder.findRequiredViewAs(source, R.id.button_import_contacts, "field 'btImportContacts'", Button.class);
    target.btHideContacts = ViewFinder.findRequiredViewAs(source, R.id.button_hide_contacts, "field 'btHideContacts'", Button.class);
    target.tvSearchNotFound = ViewFinder.findRequiredViewAs(source, R.id.textviewSearchNotFound, "field 'tvSearchNotFound'", TextView.class);
    target.tvMessage = ViewFinder.findRequiredViewAs(source, R.id.textviewMessage, "field 'tvMessage'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.show_hidden_list, "field 'tvShowHiddenList' and method 'showHiddenContacts'");
    target.tvShowHiddenList = ViewFinder.castView(view, R.id.show_hidden_list, "field 'tvShowHiddenList'", TextView.class);
    viewShowHiddenList = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHiddenContacts();
      }
    });
    target.layoutToolbar = ViewFinder.findRequiredViewAs(source, R.id.layout_toolbar, "field 'layoutToolbar'", ConstraintLayout.class);
    target.layoutContactSearch = ViewFinder.findRequiredViewAs(source, R.id.layout_hideContactSearch, "field 'layoutContactSearch'", ConstraintLayout.class);
    target.layoutContacts = ViewFinder.findRequiredViewAs(source, R.id.layout_hideContacts, "field 'layoutContacts'", ConstraintLayout.class);
    target.layoutShimmer = ViewFinder.findRequiredViewAs(source, R.id.shimmer_view, "field 'layoutShimmer'", ConstraintLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.back_button, "method 'onBackPressClicked'");
    viewBackButton = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.menu_layout, "method 'onMenuClick'");
    viewMenu = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is nulled first. Nulling the fields
   * stops the fragment from holding views after teardown. Clearing the listeners drops the views'
   * references back to the fragment.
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
