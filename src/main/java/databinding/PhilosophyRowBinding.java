/*
 * Wraps one already-inflated row view and holds typed references to its radio group, two radio
 * buttons and refresh image, so callers reach them without repeated lookups. Only bind creates an
 * instance; it looks each view up once and fails fast if any is missing.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout philosophy_row: one question of PhilosophyFragment with its two answers. */
public final class PhilosophyRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioGroup radioGroup;

  public final RadioButton optionOne;

  public final RadioButton optionTwo;

  public final ImageView refreshButton;

  private PhilosophyRowBinding(LinearLayout rootView, RadioGroup radioGroup, RadioButton optionOne, RadioButton optionTwo, ImageView refreshButton) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.refreshButton = refreshButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up all four views first and checks them together, so the exception does not say which
   * one was absent. The root must itself be a LinearLayout or the cast throws ClassCastException.
   */
  public static PhilosophyRowBinding bind(View rootView) {
    RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radioGroup);
    RadioButton optionOne = ViewBindings.findChildViewById(rootView, R.id.optionOne);
    RadioButton optionTwo = ViewBindings.findChildViewById(rootView, R.id.optionTwo);
    ImageView refreshButton = ViewBindings.findChildViewById(rootView, R.id.refreshButton);
    if (radioGroup == null || optionOne == null || optionTwo == null || refreshButton == null) {
      throw new NullPointerException("Missing required view in philosophy_row");
    }
    return new PhilosophyRowBinding((LinearLayout) rootView, radioGroup, optionOne, optionTwo, refreshButton);
  }
}
