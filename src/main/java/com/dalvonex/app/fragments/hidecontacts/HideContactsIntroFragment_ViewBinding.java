/*
 * Binds HideContactsIntroFragment's import button field and sends debounced clicks on the back
 * button to onBackPress; unbind clears both and throws if run twice.
 */
package com.dalvonex.app.fragments.hidecontacts;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class HideContactsIntroFragment_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as already released.
   */
  public HideContactsIntroFragment target;

  public View viewBackButton;

  public HideContactsIntroFragment_ViewBinding(final HideContactsIntroFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with an error naming buttonImportContacts if the layout lacks this Button.
    target.buttonImportContacts = Utils.findRequiredViewAsType(source, R.id.button_import_contacts, "field 'buttonImportContacts'", Button.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackPress'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    HideContactsIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonImportContacts = null;

    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
