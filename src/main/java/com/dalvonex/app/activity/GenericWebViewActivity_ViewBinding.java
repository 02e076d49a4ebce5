/*
 * Connects the views of the web page screen to its fields and wires the back button to backClick.
 * The constructor looks up each required view by id, and unbind later clears those fields and the
 * click listener. Unbind may run only once.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
/**
 * The binding keeps the target activity and the back button view so that unbind can clear both
 * later.
 */
public class GenericWebViewActivity_ViewBinding implements Unbinder {
  public GenericWebViewActivity target;

  public View backButtonView;

  public GenericWebViewActivity_ViewBinding(GenericWebViewActivity target) {
    // With only the activity given, views are looked up from the window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public GenericWebViewActivity_ViewBinding(final GenericWebViewActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout makes the lookup throw. The quoted text
    // names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.main_activity_web_view, "field 'webView'", WebView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleTextView'", TextView.class);
    target.yourStoryButton = Utils.findRequiredViewAsType(source, R.id.your_story_button, "field 'yourStoryButton'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The back button is looked up once and used twice: it is assigned to the field, and it
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'backClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
    backButtonView = view;
    // A debouncing listener drops clicks that arrive right after a previous one, so a quick double
    // tap triggers a single back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    GenericWebViewActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.titleTextView = null;
    target.yourStoryButton = null;
    target.progressBar = null;
    target.backButton = null;

    // Removing the listener stops the view from calling back into an activity whose bindings are
    // gone.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
