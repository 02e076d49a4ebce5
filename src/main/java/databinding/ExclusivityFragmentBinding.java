/*
 * Binds the exclusivity_fragment layout: two text blocks, an image, a beta label, back and buy
 * buttons, a progress bar, and an options area wrapped in a nested
 * app.binding.PagerIndicatorBinding. inflate builds the tree and hands it to bind, which resolves
 * each child in turn and stops at the first missing id with a NullPointerException that names it.
 * Only a full match reaches the private constructor, so a returned instance holds no null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout exclusivity_fragment. */
public final class ExclusivityFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressBar progressBar;

  /**
   * A binding object built from the view under R.id.optionsLayout, not a View itself; its type
   * comes from another package.
   */
  public final app.binding.PagerIndicatorBinding optionsLayout;

  public final Button backButton;

  public final TextView exclusivityText1;

  public final TextView exclusivityText2;

  public final ImageView exclusivityImage;

  public final TextView betaText;

  public final Button buyButton;

  private ExclusivityFragmentBinding(LinearLayout rootView, ProgressBar progressBar, app.binding.PagerIndicatorBinding optionsLayout, Button backButton, TextView exclusivityText1, TextView exclusivityText2, ImageView exclusivityImage, TextView betaText, Button buyButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.optionsLayout = optionsLayout;
    this.backButton = backButton;
    this.exclusivityText1 = exclusivityText1;
    this.exclusivityText2 = exclusivityText2;
    this.exclusivityImage = exclusivityImage;
    this.betaText = betaText;
    this.buyButton = buyButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExclusivityFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added afterwards only when attachToParent is true; that
   * branch needs a non-null parent.
   */
  public static ExclusivityFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exclusivity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExclusivityFragmentBinding bind(View rootView) {
    int id;
    // Breaking out skips the constructor call; id then still holds the view whose lookup failed,
    // which the error message reports.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      View optionsView = ViewBindings.findChildViewById(rootView, id);
      if (optionsView == null) {
        break missingId;
      }
      // Runs before backButton and the later views are checked; anything
      // PagerIndicatorBinding.bind throws leaves this method directly, without the id-based
      // message.
      app.binding.PagerIndicatorBinding optionsLayout = app.binding.PagerIndicatorBinding.bind(optionsView);

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.exclusivityText1;
      TextView exclusivityText1 = ViewBindings.findChildViewById(rootView, id);
      if (exclusivityText1 == null) {
        break missingId;
      }

      id = R.id.exclusivityText2;
      TextView exclusivityText2 = ViewBindings.findChildViewById(rootView, id);
      if (exclusivityText2 == null) {
        break missingId;
      }

      id = R.id.exclusivityImage;
      ImageView exclusivityImage = ViewBindings.findChildViewById(rootView, id);
      if (exclusivityImage == null) {
        break missingId;
      }

      id = R.id.betaText;
      TextView betaText = ViewBindings.findChildViewById(rootView, id);
      if (betaText == null) {
        break missingId;
      }

      id = R.id.buyButton;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // The cast requires exclusivity_fragment's top-level view to be a LinearLayout.
      return new ExclusivityFragmentBinding((LinearLayout) rootView, progressBar, optionsLayout, backButton, exclusivityText1, exclusivityText2, exclusivityImage, betaText, buyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
