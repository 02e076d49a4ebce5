/*
 * Gives typed references to the fragment_new_basic_info layout: a LinearLayout root with nine
 * children. These are three date fields, a name field, a gender radio group, location texts, a
 * progress bar and an image view. inflate builds the tree and calls bind. bind passes each lookup
 * result straight to the constructor without checking it. An absent ID therefore raises no error;
 * it leaves that field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_new_basic_info. */
public final class FragmentNewBasicInfoBinding implements ViewBinding {
  private final LinearLayout rootView;
  /**
   * Any of these fields can be null when the layout has no view with the matching ID.
   */
  public final EditText firstNameInput;
  public final RadioGroup genderGroup;
  public final EditText dayInput;
  public final EditText monthInput;
  public final EditText yearInput;
  public final TextView locationLabel;
  public final TextView location;
  public final ProgressBar locationProgress;
  public final ImageView nextButton;

  /**
   * Parameter order must match the arguments in bind. The three EditTexts and the two TextViews
   * could be swapped without a compile error.
   */
  private FragmentNewBasicInfoBinding(LinearLayout rootView, EditText firstNameInput, RadioGroup genderGroup, EditText dayInput, EditText monthInput, EditText yearInput, TextView locationLabel, TextView location, ProgressBar locationProgress, ImageView nextButton) {
    this.rootView = rootView;
    this.firstNameInput = firstNameInput;
    this.genderGroup = genderGroup;
    this.dayInput = dayInput;
    this.monthInput = monthInput;
    this.yearInput = yearInput;
    this.locationLabel = locationLabel;
    this.location = location;
    this.locationProgress = locationProgress;
    this.nextButton = nextButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentNewBasicInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws NullPointerException.
   */
  public static FragmentNewBasicInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast is the first argument and is evaluated first, so a root that is not a
   * LinearLayout fails before any lookup. Each result is then cast to its parameter type, so a
   * view of another class under an ID throws ClassCastException, while a missing view yields null.
   */
  public static FragmentNewBasicInfoBinding bind(View rootView) {
    return new FragmentNewBasicInfoBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.firstNameInput),
        ViewBindings.findChildViewById(rootView, R.id.genderGroup),
        ViewBindings.findChildViewById(rootView, R.id.dayInput),
        ViewBindings.findChildViewById(rootView, R.id.monthInput),
        ViewBindings.findChildViewById(rootView, R.id.yearInput),
        ViewBindings.findChildViewById(rootView, R.id.locationLabel),
        ViewBindings.findChildViewById(rootView, R.id.location),
        ViewBindings.findChildViewById(rootView, R.id.locationProgress),
        ViewBindings.findChildViewById(rootView, R.id.nextButton));
  }
}
