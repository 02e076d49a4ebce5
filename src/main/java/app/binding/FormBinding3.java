/*
 * Holds typed references to the views of a form layout whose root is a ConstraintLayout, so
 * callers reach each widget through a final field instead of looking it up by id. The static bind
 * method is the only factory: it looks up each required child of a given root view in a fixed
 * order, stops at the first id that yields no view, and throws a NullPointerException naming that
 * id. Once built, the object shares the view tree with its caller and keeps no state beyond these
 * references.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding always reflects the views
 * found at bind time; picking up a new tree means calling bind again.
 */
public final class FormBinding3 implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the View it receives to this type before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final EditText inputAddress;

  @NonNull
  public final EditText inputCity;

  @NonNull
  public final EditText inputState;

  @NonNull
  public final EditText inputZip;

  @NonNull
  public final EditText inputCountry;

  @NonNull
  public final EditText inputNotes;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final EditText inputDate;

  @NonNull
  public final EditText inputTime;

  @NonNull
  public final EditText inputLink;

  @NonNull
  public final EditText inputTag;

  @NonNull
  public final EditText inputKey;

  /**
   * Typed as AutoCompleteTextView rather than EditText, so callers can give it a suggestions
   * adapter, which the plain input fields do not support.
   */
  @NonNull
  public final AutoCompleteTextView suggestionInput;

  @NonNull
  public final EditText inputExtra;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * most parameters share the EditText type, so an argument swapped in bind's return statement
   * would still compile but put the wrong view in a field.
   */
  private FormBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull EditText inputName, @NonNull EditText inputEmail, @NonNull EditText inputPhone,
      @NonNull EditText inputAddress, @NonNull EditText inputCity, @NonNull EditText inputState,
      @NonNull EditText inputZip, @NonNull EditText inputCountry, @NonNull EditText inputNotes,
      @NonNull EditText inputTitle, @NonNull EditText inputDate, @NonNull EditText inputTime,
      @NonNull EditText inputLink, @NonNull EditText inputTag, @NonNull EditText inputKey,
      @NonNull AutoCompleteTextView suggestionInput, @NonNull EditText inputExtra,
      @NonNull Button submitButton, @NonNull EditText inputSearch,
      @NonNull RelativeLayout headerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ProgressBar loadingProgress, @NonNull RelativeLayout footerLayout,
      @NonNull NestedScrollView scrollContainer, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.inputName = inputName;
    this.inputEmail = inputEmail;
    this.inputPhone = inputPhone;
    this.inputAddress = inputAddress;
    this.inputCity = inputCity;
    this.inputState = inputState;
    this.inputZip = inputZip;
    this.inputCountry = inputCountry;
    this.inputNotes = inputNotes;
    this.inputTitle = inputTitle;
    this.inputDate = inputDate;
    this.inputTime = inputTime;
    this.inputLink = inputLink;
    this.inputTag = inputTag;
    this.inputKey = inputKey;
    this.suggestionInput = suggestionInput;
    this.inputExtra = inputExtra;
    this.submitButton = submitButton;
    this.inputSearch = inputSearch;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.loadingProgress = loadingProgress;
    this.footerLayout = footerLayout;
    this.scrollContainer = scrollContainer;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up every required child under rootView and wraps them in a new binding. Each lookup sets
   * id first and breaks out of the labeled block on null, so control reaches the throw only with
   * the id of the first view not found, and later ids are never checked. For example, if both
   * input_email and input_zip are absent, the exception names input_email. rootView must be a
   * ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static FormBinding3 bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.icon_view;
      // ViewBindings.findChildViewById returns null when no view carries the id; its generic
      // result is cast to the declared type on assignment, so a view with this id but of another
      // class throws ClassCastException here instead of breaking.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.input_address;
      EditText inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.input_city;
      EditText inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.input_state;
      EditText inputState = ViewBindings.findChildViewById(rootView, id);
      if (inputState == null) {
        break missingId;
      }

      id = R.id.input_zip;
      EditText inputZip = ViewBindings.findChildViewById(rootView, id);
      if (inputZip == null) {
        break missingId;
      }

      id = R.id.input_country;
      EditText inputCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.input_notes;
      EditText inputNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputNotes == null) {
        break missingId;
      }

      id = R.id.input_title;
      EditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.input_date;
      EditText inputDate = ViewBindings.findChildViewById(rootView, id);
      if (inputDate == null) {
        break missingId;
      }

      id = R.id.input_time;
      EditText inputTime = ViewBindings.findChildViewById(rootView, id);
      if (inputTime == null) {
        break missingId;
      }

      id = R.id.input_link;
      EditText inputLink = ViewBindings.findChildViewById(rootView, id);
      if (inputLink == null) {
        break missingId;
      }

      id = R.id.input_tag;
      EditText inputTag = ViewBindings.findChildViewById(rootView, id);
      if (inputTag == null) {
        break missingId;
      }

      id = R.id.input_key;
      EditText inputKey = ViewBindings.findChildViewById(rootView, id);
      if (inputKey == null) {
        break missingId;
      }

      id = R.id.suggestion_input;
      AutoCompleteTextView suggestionInput = ViewBindings.findChildViewById(rootView, id);
      if (suggestionInput == null) {
        break missingId;
      }

      id = R.id.input_extra;
      EditText inputExtra = ViewBindings.findChildViewById(rootView, id);
      if (inputExtra == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.input_search;
      EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as contentLayout, so id is left at header_layout.
      // If rootView is not a ConstraintLayout, ClassCastException is thrown at this point, before
      // the remaining views are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the arguments follow the constructor's
      // parameters one to one.
      return new FormBinding3((ConstraintLayout) rootView, iconView, inputName, inputEmail,
          inputPhone, inputAddress, inputCity, inputState, inputZip, inputCountry, inputNotes,
          inputTitle, inputDate, inputTime, inputLink, inputTag, inputKey, suggestionInput,
          inputExtra, submitButton, inputSearch, headerLayout, contentLayout, loadingProgress,
          footerLayout, scrollContainer, closeIcon);
    }
    // Only a break reaches this line, so id holds the lookup that failed; getResourceName turns it
    // into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
