/*
 * Wraps the philosophy_fragment layout: three buttons, a progress bar and five rows, each row held
 * as its own PhilosophyRowBinding. inflate builds the tree and calls bind, which checks the
 * buttons, then the five row ids, then the progress bar. For each row id, the found view goes to
 * PhilosophyRowBinding.bind, so row1 to row5 give typed access to each row's inner views. Any
 * missing id ends the walk with an exception naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout philosophy_fragment. */
public final class PhilosophyFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * saveButtonDisabled and saveButton are two distinct required buttons; bind fails if either is
   * absent from the layout.
   */
  public final Button saveButtonDisabled;

  public final Button saveButton;

  public final Button backButton;

  /**
   * row1 through row5 each wrap the view found under their own id.
   */
  public final PhilosophyRowBinding row1;

  public final PhilosophyRowBinding row2;

  public final PhilosophyRowBinding row3;

  public final PhilosophyRowBinding row4;

  public final PhilosophyRowBinding row5;

  public final ProgressBar progressBar;

  /**
   * Only bind calls this, after every view lookup has been checked.
   */
  private PhilosophyFragmentBinding(LinearLayout rootView, Button saveButtonDisabled, Button saveButton, Button backButton, PhilosophyRowBinding row1, PhilosophyRowBinding row2, PhilosophyRowBinding row3, PhilosophyRowBinding row4, PhilosophyRowBinding row5, ProgressBar progressBar) {
    this.rootView = rootView;
    this.saveButtonDisabled = saveButtonDisabled;
    this.saveButton = saveButton;
    this.backButton = backButton;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.progressBar = progressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhilosophyFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation and optional attaching come first, and a missing id is found only afterward in bind,
   * so a failed bind may leave the root already added to parent.
   */
  public static PhilosophyFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.philosophy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhilosophyFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.saveButtonDisabled;
      Button saveButtonDisabled = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonDisabled == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.row1;
      // Found as a plain View and checked for null before PhilosophyRowBinding.bind is called, so
      // that bind never receives null.
      View row1View = ViewBindings.findChildViewById(rootView, id);
      if (row1View == null) {
        break missingId;
      }
      PhilosophyRowBinding row1 = PhilosophyRowBinding.bind(row1View);

      id = R.id.row2;
      View row2View = ViewBindings.findChildViewById(rootView, id);
      if (row2View == null) {
        break missingId;
      }
      PhilosophyRowBinding row2 = PhilosophyRowBinding.bind(row2View);

      id = R.id.row3;
      View row3View = ViewBindings.findChildViewById(rootView, id);
      if (row3View == null) {
        break missingId;
      }
      PhilosophyRowBinding row3 = PhilosophyRowBinding.bind(row3View);

      id = R.id.row4;
      View row4View = ViewBindings.findChildViewById(rootView, id);
      if (row4View == null) {
        break missingId;
      }
      PhilosophyRowBinding row4 = PhilosophyRowBinding.bind(row4View);

      id = R.id.row5;
      View row5View = ViewBindings.findChildViewById(rootView, id);
      if (row5View == null) {
        break missingId;
      }
      PhilosophyRowBinding row5 = PhilosophyRowBinding.bind(row5View);

      // progressBar is checked after all five rows, so a missing progress bar is reported only
      // when every row was found and bound.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new PhilosophyFragmentBinding((LinearLayout) rootView, saveButtonDisabled, saveButton, backButton, row1, row2, row3, row4, row5, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
