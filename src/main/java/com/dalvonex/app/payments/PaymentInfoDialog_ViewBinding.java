/*
 * Connects PaymentInfoDialog's public view fields and its close method to the views of an inflated
 * layout, and undoes that in unbind. The constructor looks each id up in source and assigns the
 * typed view to target; a missing id or a wrong type makes the lookup fail with the quoted field
 * or method name in its message. Both layoutView and continue_button call close when clicked, so
 * tapping either dismisses the dialog.
 */
package com.dalvonex.app.payments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class PaymentInfoDialog_ViewBinding implements Unbinder {
  public PaymentInfoDialog target;

  /**
   * The two click views are kept only so unbind can remove their listeners.
   */
  public View viewLayoutView;

  public View viewContinueButton;

  public PaymentInfoDialog_ViewBinding(final PaymentInfoDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.info_1 = Utils.findRequiredViewAsType(source, R.id.info_1, "field 'info_1'", LinearLayout.class);
    target.info_2 = Utils.findRequiredViewAsType(source, R.id.info_2, "field 'info_2'", LinearLayout.class);
    target.info_3 = Utils.findRequiredViewAsType(source, R.id.info_3, "field 'info_3'", LinearLayout.class);
    target.info_1_text_1 = Utils.findRequiredViewAsType(source, R.id.info_1_text_1, "field 'info_1_text_1'", TextView.class);
    target.info_1_text_2 = Utils.findRequiredViewAsType(source, R.id.info_1_text_2, "field 'info_1_text_2'", TextView.class);
    target.info_1_text_3 = Utils.findRequiredViewAsType(source, R.id.info_1_text_3, "field 'info_1_text_3'", TextView.class);
    target.info_2_text_1 = Utils.findRequiredViewAsType(source, R.id.info_2_text_1, "field 'info_2_text_1'", TextView.class);
    target.info_2_text_2 = Utils.findRequiredViewAsType(source, R.id.info_2_text_2, "field 'info_2_text_2'", TextView.class);
    target.info_3_text_1 = Utils.findRequiredViewAsType(source, R.id.info_3_text_1, "field 'info_3_text_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutView, "method 'close'");
    viewLayoutView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not call close twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'close'");
    viewContinueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentInfoDialog target = this.target;
    // this.target is cleared first, so a second unbind throws instead of running again; the
    // listeners are detached because each one holds the captured target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageView = null;
    target.info_1 = null;
    target.info_2 = null;
    target.info_3 = null;
    target.info_1_text_1 = null;
    target.info_1_text_2 = null;
    target.info_1_text_3 = null;
    target.info_2_text_1 = null;
    target.info_2_text_2 = null;
    target.info_3_text_1 = null;

    viewLayoutView.setOnClickListener(null);
    viewLayoutView = null;
    viewContinueButton.setOnClickListener(null);
    viewContinueButton = null;
  }
}
