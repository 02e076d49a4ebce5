/*
 * Binds a HelpCenterActivity to the views of its layout and releases them again. The two-argument
 * constructor finds each required view by id and stores it in an activity field. Each clickable
 * view also gets a listener that calls the matching activity method. Those views are kept in this
 * binder as well. unbind may run only once after construction: it clears the activity fields,
 * detaches every listener and drops the held views.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class HelpCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value here is how a second unbind
   * call is detected and rejected.
   */
  public HelpCenterActivity activity;

  /**
   * Each View field from here down holds a view that was given a click listener, so unbind can
   * detach it later; only the story layout is also stored on the activity.
   */
  public View storyLayoutButton;

  public View backButton;

  public View faqButton;

  public View supportButton;

  public View restorePurchaseButton;

  public View otherSettingsButton;

  public View termsButton;

  public View privacyButton;

  public View hideContactsButton;

  public View logoutButton;

  public View dotLayoutButton;

  public View deactivateButton;

  public View deleteAccountButton;

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // Looks up views under the window's decor view, so the activity must already have its content
    // view set when this binder is created.
    this(target, target.getWindow().getDecorView());
  }

  public void unbind() {
    HelpCenterActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so an exception partway through still leaves the binder
    // marked as unbound.
    this.activity = null;
    target.refId = null;
    target.tvPause = null;
    target.imPause = null;
    target.versionName = null;
    target.titleView = null;
    target.scrollView = null;
    target.lineView = null;
    target.messageTop = null;
    target.storyLayout = null;
    target.rootLayout = null;
    target.layoutInternet = null;
    // Detaching the listener drops the anonymous class's captured reference to the activity, so
    // the view no longer keeps the activity alive.
    storyLayoutButton.setOnClickListener(null);
    storyLayoutButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    faqButton.setOnClickListener(null);
    faqButton = null;
    supportButton.setOnClickListener(null);
    supportButton = null;
    restorePurchaseButton.setOnClickListener(null);
    restorePurchaseButton = null;
    otherSettingsButton.setOnClickListener(null);
    otherSettingsButton = null;
    termsButton.setOnClickListener(null);
    termsButton = null;
    privacyButton.setOnClickListener(null);
    privacyButton = null;
    hideContactsButton.setOnClickListener(null);
    hideContactsButton = null;
    logoutButton.setOnClickListener(null);
    logoutButton = null;
    dotLayoutButton.setOnClickListener(null);
    dotLayoutButton = null;
    deactivateButton.setOnClickListener(null);
    deactivateButton = null;
    deleteAccountButton.setOnClickListener(null);
    deleteAccountButton = null;
  }

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.activity = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted text only names the field in that error message.
    target.refId = Utils.findRequiredViewAsType(source, R.id.ref_id, "field 'refId'", TextView.class);
    target.tvPause = Utils.findRequiredViewAsType(source, R.id.textview_pause, "field 'tvPause'", TextView.class);
    target.imPause = Utils.findRequiredViewAsType(source, R.id.imageview_pause, "field 'imPause'", ImageView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // Stored as a plain View because no class is requested, so any view type with this id is
    // accepted.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.messageTop = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTop'", TextView.class);
    View view;
    // The story layout is both a field and a click target: it is looked up once as a View, cast to
    // ConstraintLayout for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.story_layout, "field 'storyLayout' and method 'addYourStory'");
    target.storyLayout = Utils.castView(view, R.id.story_layout, "field 'storyLayout'", ConstraintLayout.class);
    storyLayoutButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls addYourStory only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addYourStory();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'rootLayout'", ConstraintLayout.class);
    target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", ConstraintLayout.class);
    // Views bound only for a click method are not stored on the activity; the quoted text names
    // the method in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButton'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq, "method 'faq'");
    faqButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.faq();
      }
    });
    view = Utils.findRequiredView(source, R.id.support, "method 'support'");
    supportButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.support();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore_purchase, "method 'restoreClicked'");
    restorePurchaseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.restoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_settings, "method 'goToOtherSettings'");
    otherSettingsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToOtherSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms, "method 'terms'");
    termsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.terms();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'privacy'");
    privacyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.hideContacts, "method 'hideContactsClicked'");
    hideContactsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideContactsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    logoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.dot_layout, "method 'dotLayoutClick'");
    dotLayoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dotLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.deactivate, "method 'dotLayoutClick'");
    deactivateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dotLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_account, "method 'deleteAccount'");
    deleteAccountButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteAccount();
      }
    });
  }
}
