/*
 * Gives typed references to the fragment_image_prompt_selection layout: a LinearLayout root with
 * five required children. These are two image views, a text view, a button and a constraint
 * layout. inflate creates the tree and calls bind. bind finds each child in turn and stops at the
 * first absent ID with a NullPointerException that carries its resource name. Only a complete set
 * of lookups reaches the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout fragment_image_prompt_selection. */
public final class FragmentImagePromptSelectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView photoImage;

  public final TextView promptText;

  /**
   * Typed as ImageView, so the view carrying ID photoCard must be an ImageView or the cast inside
   * bind throws ClassCastException.
   */
  public final ImageView photoCard;

  public final Button homeButton;

  public final ConstraintLayout progressLayout;

  /**
   * photoImage and photoCard share a type, so exchanging them in this argument list would still
   * compile.
   */
  private FragmentImagePromptSelectionBinding(LinearLayout rootView, ImageView photoImage, TextView promptText, ImageView photoCard, Button homeButton, ConstraintLayout progressLayout) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.promptText = promptText;
    this.photoCard = photoCard;
    this.homeButton = homeButton;
    this.progressLayout = progressLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentImagePromptSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching. When attachToParent is true, parent must be non-null for addView.
   */
  public static FragmentImagePromptSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_prompt_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is photoImage, promptText, photoCard, homeButton, progressLayout. If promptText and
   * homeButton are both missing, the break happens at promptText and only that resource is named.
   */
  public static FragmentImagePromptSelectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.promptText;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.photoCard;
      ImageView photoCard = ViewBindings.findChildViewById(rootView, id);
      if (photoCard == null) {
        break missingId;
      }

      id = R.id.homeButton;
      Button homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only here, after every child was found.
      return new FragmentImagePromptSelectionBinding((LinearLayout) rootView, photoImage, promptText, photoCard, homeButton, progressLayout);
    }
    // Reached only through a break, with id holding the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
