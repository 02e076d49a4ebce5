/*
 * Connects RateTheAppDialog's annotated fields and click methods to the views of an inflated
 * layout, and later disconnects them. The constructor looks up each id in source, and the Utils
 * lookups throw if a required view is missing or has the wrong type. For the five stars and the
 * two buttons it also keeps its own reference and attaches a listener that forwards to
 * rate123Clicked, rate45Clicked, feedbackClicked or goToPlayStore. unbind clears the dialog's
 * fields and those listeners, and it can succeed only once.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class RateTheAppDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  public RateTheAppDialog target;

  /**
   * Kept separately so unbind can still remove click listeners after the dialog's fields have been
   * nulled.
   */
  public View rate1View;
  public View rate2View;
  public View rate3View;
  public View rate4View;
  public View rate5View;
  public View feedbackView;
  public View playStoreView;

  public RateTheAppDialog_ViewBinding(final RateTheAppDialog target, View source) {
    this.target = target;

    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'layoutParent'", RelativeLayout.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageView'", TextView.class);
    target.rateTheApp = Utils.findRequiredViewAsType(source, R.id.rate_the_app, "field 'rateTheApp'", LinearLayout.class);
    // findRequiredView and castView are used instead of one typed lookup because the raw View is
    // also needed for the listener; the description strings name the field and the method for any
    // error message.
    View view = Utils.findRequiredView(source, R.id.rate_1, "field 'rate1' and method 'rate123Clicked'");
    target.rate1 = Utils.castView(view, R.id.rate_1, "field 'rate1'", ImageView.class);
    rate1View = view;
    // ButterKnife's debouncing listener ignores further clicks on bound views until the main
    // thread has moved past the current one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through because all three stars share rate123Clicked, which
        // tells them apart by id.
        target.rate123Clicked(clickedView);
      }
    });
        view =
    Utils.findRequiredView(source, R.id.rate_2, "field 'rate2' and method 'rate123Clicked'");
    target.rate2 = Utils.castView(view, R.id.rate_2, "field 'rate2'", ImageView.class);
    rate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rate123Clicked(clickedView);
      }
    });
    view =
    Utils.findRequiredView(source, R.id.rate_3, "field 'rate3' and method 'rate123Clicked'");
    target.rate3 = Utils.castView(view, R.id.rate_3, "field 'rate3'", ImageView.class);
    rate3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rate123Clicked(clickedView);
      }
    });
    view =
    Utils.findRequiredView(source, R.id.rate_4, "field 'rate4' and method 'rate45Clicked'");
    target.rate4 = Utils.castView(view, R.id.rate_4, "field 'rate4'", ImageView.class);
    rate4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rate45Clicked(clickedView);
      }
    });
    view =
    Utils.findRequiredView(source, R.id.rate_5, "field 'rate5' and method 'rate45Clicked'");
    target.rate5 = Utils.castView(view, R.id.rate_5, "field 'rate5'", ImageView.class);
    rate5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rate45Clicked(clickedView);
      }
    });
    // The field's type is plain View, so no cast step is needed.
    target.rateLineView = Utils.findRequiredView(source, R.id.rate_line, "field 'rateLineView'");
    target.rateMessageView = Utils.findRequiredViewAsType(source, R.id.rate_message, "field 'rateMessageView'", TextView.class);
    view =
    Utils.findRequiredView(source, R.id.feedback, "field 'feedBack' and method 'feedbackClicked'");
    target.feedBack = Utils.castView(view, R.id.feedback, "field 'feedBack'", Button.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // feedbackClicked takes no argument, so the clicked view is dropped.
        target.feedbackClicked();
      }
    });
    view =
    Utils.findRequiredView(source, R.id.play_store, "field 'playStore' and method 'goToPlayStore'");
    target.playStore = Utils.castView(view, R.id.play_store, "field 'playStore'", Button.class);
    playStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToPlayStore();
      }
    });
  }

  @Override
  public void unbind() {
    RateTheAppDialog target = this.target;
    // The target is cleared before any field is touched, so a second call fails here instead of
    // nulling things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutParent = null;
    target.messageView = null;
    target.rateTheApp = null;
    target.rate1 = null;
    target.rate2 = null;
    target.rate3 = null;
    target.rate4 = null;
    target.rate5 = null;
    target.rateLineView = null;
    target.rateMessageView = null;
    target.feedBack = null;
    target.playStore = null;

    // The anonymous listeners capture the dialog, so removing them stops the views from keeping
    // the dialog and this binding reachable.
    rate1View.setOnClickListener(null);
    rate1View = null;
        rate2View.setOnClickListener(null);
    rate2View = null;
        rate3View.setOnClickListener(null);
    rate3View = null;
        rate4View.setOnClickListener(null);
    rate4View = null;
        rate5View.setOnClickListener(null);
    rate5View = null;
        feedbackView.setOnClickListener(null);
    feedbackView = null;
        playStoreView.setOnClickListener(null);
    playStoreView = null;
  }
}
