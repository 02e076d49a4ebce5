/*
 * Binds one layout's root LinearLayout and nine descendant views to public final fields, including
 * the question and completion containers. The static inflate methods create the hierarchy and
 * delegate to bind. bind checks each required id in order and stops at the first one not found;
 * otherwise it builds the instance through the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_survey. */
public final class FragmentSurveyBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts its argument to that class before storing it here.
   */
  private final LinearLayout rootView;

  public final ConstraintLayout questionLayout;

  public final Button skipButton;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout completedLayout;

  public final TextView questionCountText;

  public final TextView questionText;

  public final LinearLayout optionsContainer;

  public final ProgressBar progressBar;

  public final Button doneButton;

  private FragmentSurveyBinding(LinearLayout rootView, ConstraintLayout questionLayout, Button skipButton, ConstraintLayout rootLayout, ConstraintLayout completedLayout, TextView questionCountText, TextView questionText, LinearLayout optionsContainer, ProgressBar progressBar, Button doneButton) {
    this.rootView = rootView;
    this.questionLayout = questionLayout;
    this.skipButton = skipButton;
    this.rootLayout = rootLayout;
    this.completedLayout = completedLayout;
    this.questionCountText = questionCountText;
    this.questionText = questionText;
    this.optionsContainer = optionsContainer;
    this.progressBar = progressBar;
    this.doneButton = doneButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root stays detached and gets no layout params from a container;
   * the caller adds getRoot where needed.
   */
  public static FragmentSurveyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSurveyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // False keeps the return value equal to the inflated root, which bind needs. If the inflater
    // attached here as well, the later addView would fail, because the child would already have a
    // parent.
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null result breaks out of the labeled block while id still holds the failing lookup, so the
   * error path can report exactly which view is missing.
   */
  public static FragmentSurveyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.questionLayout;
      ConstraintLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.completedLayout;
      ConstraintLayout completedLayout = ViewBindings.findChildViewById(rootView, id);
      if (completedLayout == null) {
        break missingId;
      }

      // Example: with questionLayout, skipButton, rootLayout and completedLayout present but
      // R.id.questionCountText absent, the break fires here, and questionText and the later ids
      // are never searched.
      id = R.id.questionCountText;
      TextView questionCountText = ViewBindings.findChildViewById(rootView, id);
      if (questionCountText == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // All nine views were found; at this point only the root's cast to LinearLayout can still
      // fail.
      return new FragmentSurveyBinding((LinearLayout) rootView, questionLayout, skipButton, rootLayout, completedLayout, questionCountText, questionText, optionsContainer, progressBar, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore surfaces here as a NullPointerException naming the resource, not
    // later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
