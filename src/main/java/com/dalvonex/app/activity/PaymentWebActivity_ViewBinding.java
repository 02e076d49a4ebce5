/*
 * Binds PaymentWebActivity's layout views into its fields and routes taps on the back button to
 * backClick(). The one-argument constructor searches the window's decor view, so it works only
 * once the content view is set. Each lookup fails with its quoted field description if the id is
 * missing or the view has another type. unbind() reverses the work once: it nulls the fields,
 * detaches the click listener and refuses a second call.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class PaymentWebActivity_ViewBinding implements Unbinder {
  public PaymentWebActivity target;

  /**
   * Kept so unbind() can take the listener off the same view after the activity's backButton field
   * has been nulled.
   */
  public View backButtonView;

  public PaymentWebActivity_ViewBinding(PaymentWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentWebActivity_ViewBinding(final PaymentWebActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.main_activity_web_view, "field 'webView'", WebView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleTextView'", TextView.class);
    target.yourStoryButton = Utils.findRequiredViewAsType(source, R.id.your_story_button, "field 'yourStoryButton'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // One lookup serves both the backButton field and the click handler, so an error for a missing
    // id names both.
    View view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'backClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
    backButtonView = view;
    // Debounced, so a burst of rapid taps reaches backClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentWebActivity target = this.target;
    // A null target means unbind() already ran, so a second call stops here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.webView = null;
    target.titleTextView = null;
    target.yourStoryButton = null;
    target.progressBar = null;
    target.backButton = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
