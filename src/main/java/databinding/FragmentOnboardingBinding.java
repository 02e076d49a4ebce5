/*
 * Wraps an inflated onboarding layout so that callers reach its four required child views through
 * final fields instead of repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind finds every child by ID, fails on the first one that is absent, and only then
 * builds the holder. bind can also be called directly on a tree that was inflated elsewhere.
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

/** View binding of the layout fragment_onboarding. */
public final class FragmentOnboardingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar progressBar;

  public final ProgressBar loadingOnboarding;

  public final View splashBg;

  public final Button continueButton;

  private FragmentOnboardingBinding(LinearLayout rootView, ProgressBar progressBar, ProgressBar loadingOnboarding, View splashBg, Button continueButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.loadingOnboarding = loadingOnboarding;
    this.splashBg = splashBg;
    this.continueButton = continueButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no container to resolve against,
   * and nothing is attached.
   */
  public static FragmentOnboardingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterward, so a true attachToParent needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOnboardingBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the first missing view, which
    // the two lines after the block turn into a resource name for the message.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loadingOnboarding;
      ProgressBar loadingOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (loadingOnboarding == null) {
        break missingId;
      }

      id = R.id.splashBg;
      View splashBg = ViewBindings.findChildViewById(rootView, id);
      if (splashBg == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((LinearLayout) rootView, progressBar, loadingOnboarding, splashBg, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
