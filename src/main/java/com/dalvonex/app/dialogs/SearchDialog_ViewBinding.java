/*
 * Wires a SearchDialog to its inflated layout. The constructor looks up each required view in
 * source by id, stores it in the dialog's fields, and attaches debounced click listeners that
 * forward to the dialog's handler methods. unbind reverses all of this. Views that carry a
 * listener are also kept in this object's own fields, because unbind needs them to detach the
 * listener after the dialog's fields are nulled. Several buttons share one handler and receive the
 * clicked view, so that handler must tell them apart itself. The binding supports one unbind; a
 * second call throws.
 */
package com.dalvonex.app.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.dalvonex.app.R;
import com.google.android.material.slider.RangeSlider;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class SearchDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. The constructor sets it and unbind nulls it, which is how a repeated
   * unbind is detected.
   */
  public SearchDialog target;

  /**
   * Each View field from here on holds a view that received a click listener, so unbind can remove
   * that listener later. The anonymous listeners capture target, so leaving them attached would
   * keep the dialog reachable from the views.
   */
  public View maritalStatusView;

  public View countryCodeView;

  public View faithView;

  public View stateView;

  public View motherTongueView;

  public View personalityTypeView;

  public View philosophyView;

  public View maritalStatusClearView;

  public View countryCodeClearView;

  public View faithClearView;

  public View stateClearView;

  public View motherTongueClearView;

  public View philosophyClearView;

  public View communityView;

  public View smokingView;

  public View drinkingView;

  public View communityClearView;

  public View smokingClearView;

  public View drinkingClearView;

  public View searchView;

  public View closeView;

  public View clearView;

  /**
   * source must be the dialog's inflated root. Every lookup is required, so a layout that lacks
   * one of these ids, or holds a different widget type under it, makes the constructor throw
   * IllegalStateException with the quoted description in the message. Fields assigned before the
   * failing lookup stay set.
   */
  public SearchDialog_ViewBinding(final SearchDialog target, View source) {
    this.target = target;

    // Plain field bindings like these only assign the dialog's field. findRequiredViewAsType does
    // the lookup and the type check in one call, no local copy is kept, and unbind just nulls the
    // field.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'rootLayout'", RelativeLayout.class);
    target.minHeightText = Utils.findRequiredViewAsType(source, R.id.textView_min_height, "field 'minHeightText'", TextView.class);
    target.maxHeightText = Utils.findRequiredViewAsType(source, R.id.textView_max_height, "field 'maxHeightText'", TextView.class);
    target.minAgeText = Utils.findRequiredViewAsType(source, R.id.textView_min_age, "field 'minAgeText'", TextView.class);
    target.maxAgeText = Utils.findRequiredViewAsType(source, R.id.textView_max_age, "field 'maxAgeText'", TextView.class);
    // Views that get a listener are fetched as plain View and kept locally, then cast for the
    // dialog's field. The same object therefore serves both the typed field and the listener
    // cleanup in unbind.
    maritalStatusView = Utils.findRequiredView(source, R.id.btn_marital_status, "field 'maritalStatusButton' and method 'onFaithClick'");
    target.maritalStatusButton = Utils.castView(maritalStatusView, R.id.btn_marital_status, "field 'maritalStatusButton'", EditText.class);
    // DebouncingOnClickListener ignores a click while an earlier debounced click is pending. That
    // state is shared by every instance of the listener, so a fast tap on another bound button is
    // dropped as well, until the re-enable posted to the view's queue has run.
    maritalStatusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Marital status forwards to onFaithClick, the same handler as the faith and community
        // buttons, and passes the view that was clicked.
        target.onFaithClick(view);
      }
    });
    // Country code, state, mother tongue, personality type and philosophy all forward to
    // showListButtonClicked with the clicked view.
    countryCodeView = Utils.findRequiredView(source, R.id.btn_country_code, "field 'countryCodeButton' and method 'showListButtonClicked'");
    target.countryCodeButton = Utils.castView(countryCodeView, R.id.btn_country_code, "field 'countryCodeButton'", EditText.class);
    countryCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showListButtonClicked(view);
      }
    });
    // Faith uses onFaithClick like marital status, but its clear icon uses onClearListItemClicked
    // rather than onStringClearClicked.
    faithView = Utils.findRequiredView(source, R.id.btn_faith, "field 'faithButton' and method 'onFaithClick'");
    target.faithButton = Utils.castView(faithView, R.id.btn_faith, "field 'faithButton'", EditText.class);
    faithView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFaithClick(view);
      }
    });
    stateView = Utils.findRequiredView(source, R.id.btn_state, "field 'stateButton' and method 'showListButtonClicked'");
    target.stateButton = Utils.castView(stateView, R.id.btn_state, "field 'stateButton'", EditText.class);
    stateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showListButtonClicked(view);
      }
    });
    motherTongueView = Utils.findRequiredView(source, R.id.btn_mother_tongue, "field 'motherTongueButton' and method 'showListButtonClicked'");
    target.motherTongueButton = Utils.castView(motherTongueView, R.id.btn_mother_tongue, "field 'motherTongueButton'", EditText.class);
    motherTongueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showListButtonClicked(view);
      }
    });
    personalityTypeView = Utils.findRequiredView(source, R.id.btn_personality_type, "field 'personalityTypeButton' and method 'showListButtonClicked'");
    target.personalityTypeButton = Utils.castView(personalityTypeView, R.id.btn_personality_type, "field 'personalityTypeButton'", EditText.class);
    personalityTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showListButtonClicked(view);
      }
    });
    philosophyView = Utils.findRequiredView(source, R.id.btn_philosophy, "field 'philophyButton' and method 'showListButtonClicked'");
    // The dialog field is spelled philophyButton, while the local field here is philosophyView;
    // both refer to the btn_philosophy view.
    target.philophyButton = Utils.castView(philosophyView, R.id.btn_philosophy, "field 'philophyButton'", EditText.class);
    philosophyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showListButtonClicked(view);
      }
    });
    // Clear icons are split across two handlers. Marital status, smoking and drinking clears call
    // onStringClearClicked. Country code, faith, state, mother tongue, philosophy and community
    // clears call onClearListItemClicked.
    maritalStatusClearView = Utils.findRequiredView(source, R.id.btn_marital_status_clear, "field 'maritalStatusButtonClear' and method 'onStringClearClicked'");
    target.maritalStatusButtonClear = Utils.castView(maritalStatusClearView, R.id.btn_marital_status_clear, "field 'maritalStatusButtonClear'", ImageView.class);
    maritalStatusClearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onStringClearClicked(view);
      }
    });
    countryCodeClearView = Utils.findRequiredView(source, R.id.btn_country_code_clear, "field 'countryCodeButtonClear' and method 'onClearListItemClicked'");
    target.countryCodeButtonClear = Utils.castView(countryCodeClearView, R.id.btn_country_code_clear, "field 'countryCodeButtonClear'", ImageView.class);
    countryCodeClearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClearListItemClicked(view);
      }
    });
    faithClearView = Utils.findRequiredView(source, R.id.btn_faith_clear, "field 'faithButtonClear' and method 'onClearListItemClicked'");
    target.faithButtonClear = Utils.castView(faithClearView, R.id.btn_faith_clear, "field 'faithButtonClear'", ImageView.class);
    faithClearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClearListItemClicked(view);
      }
    });
    stateClearView = Utils.findRequiredView(source, R.id.btn_state_clear, "field 'stateButtonClear' and method 'onClearListItemClicked'");
    target.stateButtonClear = Utils.castView(stateClearView, R.id.btn_state_clear, "field 'stateButtonClear'", ImageView.class);
    stateClearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClearListItemClicked(view);
      }
    });
    motherTongueClearView = Utils.findRequiredView(source, R.id.btn_mother_tongue_clear, "field 'motherTongueButtonClear' and method 'onClearListItemClicked'");
    target.motherTongueButtonClear = Utils.castView(motherTongueClearView, R.id.btn_mother_tongue_clear, "field 'motherTongueButtonClear'", ImageView.class);
    motherTongueClearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClearListItemClicked(view);
      }
    });
    // The personality type clear icon is bound as a field only. No listener is attached and no
    // local copy is kept, so unbind only nulls the dialog's field for it.
    target.personalityTypeButtonClear = Utils.findRequiredViewAsType(source, R.id.btn_personality_type_clear, "field 'personalityTypeButtonClear'", ImageView.class);
    philosophyClearView = Utils.findRequiredView(source, R.id.btn_philosophy_clear, "field 'philophyButtonClear' and method 'onClearListItemClicked'");
    target.philophyButtonClear = Utils.castView(philosophyClearView, R.id.btn_philosophy_clear, "field 'philophyButtonClear'", ImageView.class);
    philosophyClearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClearListItemClicked(view);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Community follows the faith pattern: onFaithClick for the field and onClearListItemClicked
    // for its clear icon.
    communityView = Utils.findRequiredView(source, R.id.btn_community, "field 'buttonCommunity' and method 'onFaithClick'");
    target.buttonCommunity = Utils.castView(communityView, R.id.btn_community, "field 'buttonCommunity'", EditText.class);
    communityView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFaithClick(view);
      }
    });
    // Smoking and drinking inputs share onButtonClick, which receives the clicked view.
    smokingView = Utils.findRequiredView(source, R.id.button_smoking, "field 'buttonSmoking' and method 'onButtonClick'");
    target.buttonSmoking = Utils.castView(smokingView, R.id.button_smoking, "field 'buttonSmoking'", EditText.class);
    smokingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonClick(view);
      }
    });
    drinkingView = Utils.findRequiredView(source, R.id.button_drinking, "field 'buttonDrinking' and method 'onButtonClick'");
    target.buttonDrinking = Utils.castView(drinkingView, R.id.button_drinking, "field 'buttonDrinking'", EditText.class);
    drinkingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonClick(view);
      }
    });
    communityClearView = Utils.findRequiredView(source, R.id.btn_community_clear, "field 'buttonCommunityClear' and method 'onClearListItemClicked'");
    target.buttonCommunityClear = Utils.castView(communityClearView, R.id.btn_community_clear, "field 'buttonCommunityClear'", ImageView.class);
    communityClearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClearListItemClicked(view);
      }
    });
    // The smoking and drinking clears join marital status on onStringClearClicked.
    smokingClearView = Utils.findRequiredView(source, R.id.button_smoking_clear, "field 'buttonSmokingClear' and method 'onStringClearClicked'");
    target.buttonSmokingClear = Utils.castView(smokingClearView, R.id.button_smoking_clear, "field 'buttonSmokingClear'", ImageView.class);
    smokingClearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onStringClearClicked(view);
      }
    });
    drinkingClearView = Utils.findRequiredView(source, R.id.button_drinking_clear, "field 'buttonDrinkingClear' and method 'onStringClearClicked'");
    target.buttonDrinkingClear = Utils.castView(drinkingClearView, R.id.button_drinking_clear, "field 'buttonDrinkingClear'", ImageView.class);
    drinkingClearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onStringClearClicked(view);
      }
    });
    // The activity switch, progress views, bottom container and both range sliders are bound as
    // fields only. Reading or reacting to their values is left to the dialog.
    target.sortByActivity = Utils.findRequiredViewAsType(source, R.id.sort_by_activity, "field 'sortByActivity'", SwitchCompat.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressLayout'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.bottomButtonParentView = Utils.findRequiredViewAsType(source, R.id.button_bottom_parent, "field 'bottomButtonParentView'", FrameLayout.class);
    target.hSeekbarLayout = Utils.findRequiredViewAsType(source, R.id.seekbar_height, "field 'hSeekbarLayout'", RangeSlider.class);
    target.hSeekbarAge = Utils.findRequiredViewAsType(source, R.id.seekbar_age, "field 'hSeekbarAge'", RangeSlider.class);
    // Search, close and clear have no dialog field. Their views are stored here only for cleanup,
    // and they call handlers that take no argument.
    searchView = Utils.findRequiredView(source, R.id.button_search, "method 'onSearchClicked'");
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSearchClicked();
      }
    });
    closeView = Utils.findRequiredView(source, R.id.close, "method 'closeClicked'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeClicked();
      }
    });
    // button_clear calls onButtonClear, a handler separate from the onStringClearClicked and
    // onClearListItemClicked handlers used by the per-field clear icons.
    clearView = Utils.findRequiredView(source, R.id.button_clear, "method 'onButtonClear'");
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onButtonClear();
      }
    });
  }

  /**
   * Releases every view reference the constructor set up, on both the dialog and this object.
   * After it runs, the dialog's bound fields are null and must not be touched.
   */
  @Override
  public void unbind() {
    SearchDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other step, so the guard above still trips on a later call even if a step
    // below throws.
    this.target = null;

    // The dialog's fields are cleared through the local copy, which still points to the dialog
    // after this.target was nulled.
    target.rootLayout = null;
    target.minHeightText = null;
    target.maxHeightText = null;
    target.minAgeText = null;
    target.maxAgeText = null;
    target.maritalStatusButton = null;
    target.countryCodeButton = null;
    target.faithButton = null;
    target.stateButton = null;
    target.motherTongueButton = null;
    target.personalityTypeButton = null;
    target.philophyButton = null;
    target.maritalStatusButtonClear = null;
    target.countryCodeButtonClear = null;
    target.faithButtonClear = null;
    target.stateButtonClear = null;
    target.motherTongueButtonClear = null;
    target.personalityTypeButtonClear = null;
    target.philophyButtonClear = null;
    target.scrollView = null;
    target.buttonCommunity = null;
    target.buttonSmoking = null;
    target.buttonDrinking = null;
    target.buttonCommunityClear = null;
    target.buttonSmokingClear = null;
    target.buttonDrinkingClear = null;
    target.sortByActivity = null;
    target.progressLayout = null;
    target.progressBar = null;
    target.bottomButtonParentView = null;
    target.hSeekbarLayout = null;
    target.hSeekbarAge = null;

    // Each listener is removed before its view reference is dropped. The view itself lives on with
    // the layout and would otherwise still hold a listener that calls into the dialog.
    maritalStatusView.setOnClickListener(null);
    maritalStatusView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    faithView.setOnClickListener(null);
    faithView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    motherTongueView.setOnClickListener(null);
    motherTongueView = null;
    personalityTypeView.setOnClickListener(null);
    personalityTypeView = null;
    philosophyView.setOnClickListener(null);
    philosophyView = null;
    maritalStatusClearView.setOnClickListener(null);
    maritalStatusClearView = null;
    countryCodeClearView.setOnClickListener(null);
    countryCodeClearView = null;
    faithClearView.setOnClickListener(null);
    faithClearView = null;
    stateClearView.setOnClickListener(null);
    stateClearView = null;
    motherTongueClearView.setOnClickListener(null);
    motherTongueClearView = null;
    philosophyClearView.setOnClickListener(null);
    philosophyClearView = null;
    communityView.setOnClickListener(null);
    communityView = null;
    smokingView.setOnClickListener(null);
    smokingView = null;
    drinkingView.setOnClickListener(null);
    drinkingView = null;
    communityClearView.setOnClickListener(null);
    communityClearView = null;
    smokingClearView.setOnClickListener(null);
    smokingClearView = null;
    drinkingClearView.setOnClickListener(null);
    drinkingClearView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
