/*
 * Looks up the SettingsActivity views by id and assigns them to the activity's fields, then
 * attaches click listeners that forward taps to the activity's handler methods. The one-argument
 * constructor searches from the window's decor view and passes it to the two-argument constructor,
 * which does all the binding. Each Utils lookup throws if its id is missing or the view has the
 * wrong type, and the quoted description names the field or method in that error. unbind reverses
 * the work: it clears the activity fields, detaches every listener and releases the views, and it
 * may run only once per binding.
 */
package com.dalvonex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dalvonex.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared, which is
   * how a second unbind is detected.
   */
  public SettingsActivity activity;

  /**
   * Views that only carry click listeners have no field in the activity, so the binding keeps them
   * itself to be able to detach the listeners in unbind.
   */
  public View backButton;
  public View faithParent;
  public View languageParent;
  public View maritalStatus;
  public View smokingStatus;
  public View drinkingStatus;
  public View personalityStatus;
  public View dotLayout;
  public View interestedInText;
  public View heightItem;
  public View resetButton;
  public View distanceItem;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout are
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.activity = target;

    // Plain view fields come first; their description strings appear in the exception raised when
    // a required view is absent.
    target.rootLayout =
        Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootLayout'",
            ConstraintLayout.class);
    target.ageRightText =
        Utils.findRequiredViewAsType(source, R.id.age_right_text, "field 'ageRightText'",
            TextView.class);
    target.distanceRightText =
        Utils.findRequiredViewAsType(source, R.id.distance_right_text,
            "field 'distanceRightText'", TextView.class);
    target.faithRightText =
        Utils.findRequiredViewAsType(source, R.id.faith_right_text, "field 'faithRightText'",
            TextView.class);
    target.speaksRightText =
        Utils.findRequiredViewAsType(source, R.id.speaks_right_text, "field 'speaksRightText'"
            , TextView.class);
    target.statusRightText =
        Utils.findRequiredViewAsType(source, R.id.status_right_text, "field 'statusRightText'"
            , TextView.class);
    target.smokingRightText =
        Utils.findRequiredViewAsType(source, R.id.smoking_right_text, "field "
            + "'smokingRightText'", TextView.class);
    target.drinkingRightText =
        Utils.findRequiredViewAsType(source, R.id.drinking_right_text, "field "
            + "'drinkingRightText'", TextView.class);
    target.speakRightLock =
        Utils.findRequiredViewAsType(source, R.id.speaks_lock_image, "field 'speakRightLock'",
            ImageView.class);
    target.faithRightLock =
        Utils.findRequiredViewAsType(source, R.id.faith_lock_image, "field 'faithRightLock'",
            ImageView.class);
    target.statusRightLock =
        Utils.findRequiredViewAsType(source, R.id.status_lock_image, "field 'statusRightLock'"
            , ImageView.class);
    target.smokingRightLock =
        Utils.findRequiredViewAsType(source, R.id.smoking_lock_image, "field "
            + "'smokingRightLock'", ImageView.class);
    target.drinkingRightLock =
        Utils.findRequiredViewAsType(source, R.id.drinking_lock_image, "field "
            + "'drinkingRightLock'", ImageView.class);
    target.heightRightText =
        Utils.findRequiredViewAsType(source, R.id.height_right_text, "field 'heightRightText'"
            , TextView.class);
    target.heightLockImage =
        Utils.findRequiredViewAsType(source, R.id.height_lock_image, "field "
            + "'heightLockImage'", ImageView.class);
    target.personalityRightText =
        Utils.findRequiredViewAsType(source, R.id.personality_right_text, "field "
            + "'personalityRightText'", TextView.class);
    target.personalityLockImage =
        Utils.findRequiredViewAsType(source, R.id.personality_lock_image, "field "
            + "'personalityLockImage'", ImageView.class);
    target.layoutInternet =
        Utils.findRequiredViewAsType(source, R.id.layout_internet, "field 'layoutInternet'",
            ConstraintLayout.class);
    // One local is reused for every click-bound view; each one is stored in its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButton'");
    backButton = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a double tap
    // does not run onBackButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.faith_parent, "method 'faithClicked'");
    faithParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faithClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.language_parent, "method 'languageClicked'");
    languageParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageClicked();
      }
    });
    // Four rows share belowItemClicked and pass the clicked view along, so the activity must tell
    // them apart from that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.marital_status, "method 'belowItemClicked'");
    maritalStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.belowItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smoking_status, "method 'belowItemClicked'");
    smokingStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.belowItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drinking_status, "method 'belowItemClicked'");
    drinkingStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.belowItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personality_status, "method 'belowItemClicked'"
    );
    personalityStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.belowItemClicked(p0);
      }
    });
    // Like the shared rows, dotLayoutClick and onMenuClicked receive the tapped view rather than
    // being called with no arguments.
    view = Utils.findRequiredView(source, R.id.dot_layout, "method 'dotLayoutClick'");
    dotLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dotLayoutClick(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.interested_in_text, "method 'onMenuClicked'");
    interestedInText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked(p0);
      }
    });
    // Height, reset and distance call activity methods that take no view, so the activity cannot
    // tell from the call which view was tapped.
    view = Utils.findRequiredView(source, R.id.height, "method 'heightCLicked'");
    heightItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.heightCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'resetClicked'");
    resetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.distance, "method 'showDistanceDialog'");
    distanceItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDistanceDialog();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.activity;
    // A second unbind, or one after the activity reference was cleared, fails loudly instead of
    // silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are touched, so later calls see the cleared state
    // even if one of the steps below throws.
    this.activity = null;

    // Nulling the activity's view fields lets the views be released while the activity object is
    // still referenced elsewhere.
    target.rootLayout = null;
    target.ageRightText = null;
    target.distanceRightText = null;
    target.faithRightText = null;
    target.speaksRightText = null;
    target.statusRightText = null;
    target.smokingRightText = null;
    target.drinkingRightText = null;
    target.speakRightLock = null;
    target.faithRightLock = null;
    target.statusRightLock = null;
    target.smokingRightLock = null;
    target.drinkingRightLock = null;
    target.heightRightText = null;
    target.heightLockImage = null;
    target.personalityRightText = null;
    target.personalityLockImage = null;
    target.layoutInternet = null;

    // Each listener captures the activity, so it is removed from the view before the view
    // reference is dropped; otherwise the view would keep the activity reachable.
    this.backButton.setOnClickListener(null);
    this.backButton = null;
    this.faithParent.setOnClickListener(null);
    this.faithParent = null;
    this.languageParent.setOnClickListener(null);
    this.languageParent = null;
    this.maritalStatus.setOnClickListener(null);
    this.maritalStatus = null;
    this.smokingStatus.setOnClickListener(null);
    this.smokingStatus = null;
    this.drinkingStatus.setOnClickListener(null);
    this.drinkingStatus = null;
    this.personalityStatus.setOnClickListener(null);
    this.personalityStatus = null;
    this.dotLayout.setOnClickListener(null);
    this.dotLayout = null;
    this.interestedInText.setOnClickListener(null);
    this.interestedInText = null;
    this.heightItem.setOnClickListener(null);
    this.heightItem = null;
    this.resetButton.setOnClickListener(null);
    this.resetButton = null;
    this.distanceItem.setOnClickListener(null);
    this.distanceItem = null;
  }
}
