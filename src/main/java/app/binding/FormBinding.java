package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout form. */
public final class FormBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final Button actionButton;

  public final Button retryButton;

  public final View preferencesRow1;

  public final Button buttonNext;

  public final View preferencesRow2;

  public final View preferencesRow3;

  public final View preferencesRow4;

  public final View preferencesRow5;

  public final CheckBox optionGroup;

  public final CheckBox optionOne;

  public final CheckBox optionTwo;

  public final FrameLayout frameContainer;

  public final Button submitButton;

  public final EditText fourthInput;

  public final TextView thirdInput;

  public final TextView firstInput;

  public final TextView secondInput;

  private FormBinding(LinearLayout rootView, RecyclerView recyclerView, Button actionButton, Button retryButton, View preferencesRow1, Button buttonNext, View preferencesRow2, View preferencesRow3, View preferencesRow4, View preferencesRow5, CheckBox optionGroup, CheckBox optionOne, CheckBox optionTwo, FrameLayout frameContainer, Button submitButton, EditText fourthInput, TextView thirdInput, TextView firstInput, TextView secondInput) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.retryButton = retryButton;
    this.preferencesRow1 = preferencesRow1;
    this.buttonNext = buttonNext;
    this.preferencesRow2 = preferencesRow2;
    this.preferencesRow3 = preferencesRow3;
    this.preferencesRow4 = preferencesRow4;
    this.preferencesRow5 = preferencesRow5;
    this.optionGroup = optionGroup;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.frameContainer = frameContainer;
    this.submitButton = submitButton;
    this.fourthInput = fourthInput;
    this.thirdInput = thirdInput;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.preferencesRow1;
      View preferencesRow1 = ViewBindings.findChildViewById(rootView, id);
      if (preferencesRow1 == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.preferencesRow2;
      View preferencesRow2 = ViewBindings.findChildViewById(rootView, id);
      if (preferencesRow2 == null) {
        break missingId;
      }

      id = R.id.preferencesRow3;
      View preferencesRow3 = ViewBindings.findChildViewById(rootView, id);
      if (preferencesRow3 == null) {
        break missingId;
      }

      id = R.id.preferencesRow4;
      View preferencesRow4 = ViewBindings.findChildViewById(rootView, id);
      if (preferencesRow4 == null) {
        break missingId;
      }

      id = R.id.preferencesRow5;
      View preferencesRow5 = ViewBindings.findChildViewById(rootView, id);
      if (preferencesRow5 == null) {
        break missingId;
      }

      id = R.id.optionGroup;
      CheckBox optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.optionOne;
      CheckBox optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.optionTwo;
      CheckBox optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      EditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      TextView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.firstInput;
      TextView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.secondInput;
      TextView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      return new FormBinding((LinearLayout) rootView, recyclerView, actionButton, retryButton, preferencesRow1, buttonNext, preferencesRow2, preferencesRow3, preferencesRow4, preferencesRow5, optionGroup, optionOne, optionTwo, frameContainer, submitButton, fourthInput, thirdInput, firstInput, secondInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
