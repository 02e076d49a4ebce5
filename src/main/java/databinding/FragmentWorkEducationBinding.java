/*
 * Maps one layout's root LinearLayout and seven descendants (a ProgressBar, two Buttons and four
 * TextViews) to public final fields. inflate builds the hierarchy and hands it to bind. bind looks
 * up each id in turn and throws a NullPointerException naming the first one absent; otherwise the
 * private constructor stores the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_work_education. */
public final class FragmentWorkEducationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar progressBar;

  public final Button backButton;

  public final Button saveButton;

  public final TextView workTitle;

  public final TextView industry;

  public final TextView college;

  public final TextView graduationYear;

  /**
   * Only bind invokes this, after every view has been found, so none of the stored references is
   * null.
   */
  private FragmentWorkEducationBinding(LinearLayout rootView, ProgressBar progressBar, Button backButton, Button saveButton, TextView workTitle, TextView industry, TextView college, TextView graduationYear) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.workTitle = workTitle;
    this.industry = industry;
    this.college = college;
    this.graduationYear = graduationYear;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWorkEducationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout root for bind; attachment is then done by
   * hand, once, and only when requested.
   */
  public static FragmentWorkEducationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets any failed lookup jump straight to the error path, with id naming the
   * view that was not found.
   */
  public static FragmentWorkEducationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.workTitle;
      TextView workTitle = ViewBindings.findChildViewById(rootView, id);
      if (workTitle == null) {
        break missingId;
      }

      // Example: when progressBar through workTitle resolve but R.id.industry does not, the break
      // fires here and the exception names industry; college and graduationYear are never looked
      // up.
      id = R.id.industry;
      TextView industry = ViewBindings.findChildViewById(rootView, id);
      if (industry == null) {
        break missingId;
      }

      id = R.id.college;
      TextView college = ViewBindings.findChildViewById(rootView, id);
      if (college == null) {
        break missingId;
      }

      id = R.id.graduationYear;
      TextView graduationYear = ViewBindings.findChildViewById(rootView, id);
      if (graduationYear == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, or it throws
      // ClassCastException.
      return new FragmentWorkEducationBinding((LinearLayout) rootView, progressBar, backButton, saveButton, workTitle, industry, college, graduationYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
