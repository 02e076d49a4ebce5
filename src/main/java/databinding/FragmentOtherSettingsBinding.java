/*
 * Binds the settings layout's two switches, progress bar and back button to final fields after
 * checking that each exists under the root. Both inflate overloads lead into bind, which walks the
 * IDs in a fixed order, stops at the first absent one and reports it by resource name. A binding
 * object therefore exists only when all four views were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_other_settings. */
public final class FragmentOtherSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwitchCompat emailSwitch;

  public final SwitchCompat smsSwitch;

  public final ProgressBar progressBar;

  public final Button buttonBack;

  private FragmentOtherSettingsBinding(LinearLayout rootView, SwitchCompat emailSwitch, SwitchCompat smsSwitch, ProgressBar progressBar, Button buttonBack) {
    this.rootView = rootView;
    this.emailSwitch = emailSwitch;
    this.smsSwitch = smsSwitch;
    this.progressBar = progressBar;
    this.buttonBack = buttonBack;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOtherSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, and attachment happens here through addView, which needs a
   * non-null parent when attachToParent is true.
   */
  public static FragmentOtherSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_other_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOtherSettingsBinding bind(View rootView) {
    int id;
    // The lookup order (email, sms, progress bar, back button) decides which ID is reported when
    // several are missing: the earliest in this sequence wins.
    missingId: {
      id = R.id.emailSwitch;
      SwitchCompat emailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailSwitch == null) {
        break missingId;
      }

      id = R.id.smsSwitch;
      SwitchCompat smsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smsSwitch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout, even when all
      // four children were found.
      return new FragmentOtherSettingsBinding((LinearLayout) rootView, emailSwitch, smsSwitch, progressBar, buttonBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
