/*
 * Connects PhotoActivity's views to its fields and wires three tap targets: the next button, the
 * contact-us text and the three-dots icon. Lookups run against the given root, which is the decor
 * view by default. Each lookup fails with its quoted description if the id is absent or the view
 * has another type. The three clicked views are held here so unbind() can strip their listeners
 * after nulling the activity's fields, and unbind() may run only once.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class PhotoActivity_ViewBinding implements Unbinder {
  public PhotoActivity target;

  public View nextButtonView;

  public View contactUsView;

  public View threeDotsView;

  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    // One lookup gives the next button both a field and a handler; unlike the other two handlers,
    // nextButtonClicked receives the tapped view.
    View view = Utils.findRequiredView(source, R.id.button_next, "field 'nextBtn' and method 'nextButtonClicked'");
    target.nextBtn = Utils.castView(view, R.id.button_next, "field 'nextBtn'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.nextButtonClicked(view);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The local view variable is reused for each clickable lookup, and the matching binding field
    // keeps each result for unbind().
    view = Utils.findRequiredView(source, R.id.contact_us, "field 'contactUsButton' and method 'onContactClicked'");
    target.contactUsButton = Utils.castView(view, R.id.contact_us, "field 'contactUsButton'", TextView.class);
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onContactClicked();
      }
    });
    target.attemptsLeftView = Utils.findRequiredViewAsType(source, R.id.attempts_left, "field 'attemptsLeftView'", TextView.class);
    target.layoutInternet = Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'", ConstraintLayout.class);
    // The three-dots view gets a handler but no field on the activity, so only threeDotsView holds
    // it.
    view = Utils.findRequiredView(source, R.id.three_dots, "method 'onDotClicked'");
    threeDotsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDotClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // Once target is null, unbind() has already cleared everything, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.nextBtn = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.contactUsButton = null;
    target.attemptsLeftView = null;
    target.layoutInternet = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    threeDotsView.setOnClickListener(null);
    threeDotsView = null;
  }
}
