/*
 * Holds typed references to the views of a ConstraintLayout-rooted layout, including five nested
 * ChoiceGroupBinding objects. bind is the only factory, so callers must supply a tree they have
 * already built. bind looks up each child by resource ID in a fixed order, wraps the five item
 * views with ChoiceGroupBinding.bind, and throws with the name of the first absent ID. If all are
 * found, the private constructor stores them in final fields. The root is stored twice, once as
 * rootView and once as containerLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

public final class DownloadProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from the view with ID actionButton; the field name does not match the ID.
   */
  @NonNull
  public final Button playButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Filled from the view with ID reviewLayout.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * This is a nested binding over the view with ID ItemOne rather than the view itself; that
   * view's own children are reached through it.
   */
  @NonNull
  public final ChoiceGroupBinding itemOne;

  @NonNull
  public final ChoiceGroupBinding itemTwo;

  @NonNull
  public final ChoiceGroupBinding itemThree;

  @NonNull
  public final ChoiceGroupBinding itemFour;

  @NonNull
  public final ChoiceGroupBinding itemFive;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the same object as rootView. bind casts the root to ConstraintLayout and passes that
   * one cast to both parameters; it is not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Filled from the view with ID scrollView, which must be a LinearLayout or the assignment's cast
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusText;

  /**
   * The constructor is private, so only bind creates instances, after it has found every argument.
   */
  private DownloadProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull Button playButton, @NonNull Button cancelButton,
      @NonNull ConstraintLayout contentRoot, @NonNull ChoiceGroupBinding itemOne,
      @NonNull ChoiceGroupBinding itemTwo, @NonNull ChoiceGroupBinding itemThree,
      @NonNull ChoiceGroupBinding itemFour, @NonNull ChoiceGroupBinding itemFive,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout containerLayout,
      @NonNull LinearLayout footerRow, @NonNull ImageView statusImage,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.playButton = playButton;
    this.cancelButton = cancelButton;
    this.contentRoot = contentRoot;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.progressBar = progressBar;
    this.containerLayout = containerLayout;
    this.footerRow = footerRow;
    this.statusImage = statusImage;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, because it is cast for both rootView and containerLayout.
   */
  @NonNull
  public static DownloadProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // A break leaves this block with id set to the ID just tried, skips the return, and continues
    // at the throw below.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.cancelButton2;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.reviewLayout;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      // Each item is first found as a plain View so that its absence can be reported here by ID.
      // Only then is it passed to ChoiceGroupBinding.bind, and anything that call throws
      // propagates out of this method unchanged.
      id = R.id.ItemOne;
      View ItemOne = ViewBindings.findChildViewById(rootView, id);
      if (ItemOne == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. For example, if this call throws for
      // ItemOne, ItemTwo through statusText are never checked.
      ChoiceGroupBinding itemOne = ChoiceGroupBinding.bind(ItemOne);

      id = R.id.ItemTwo;
      View ItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (ItemTwo == null) {
        break missingId;
      }
      ChoiceGroupBinding itemTwo = ChoiceGroupBinding.bind(ItemTwo);

      id = R.id.ItemThree;
      View ItemThree = ViewBindings.findChildViewById(rootView, id);
      if (ItemThree == null) {
        break missingId;
      }
      ChoiceGroupBinding itemThree = ChoiceGroupBinding.bind(ItemThree);

      id = R.id.ItemFour;
      View ItemFour = ViewBindings.findChildViewById(rootView, id);
      if (ItemFour == null) {
        break missingId;
      }
      ChoiceGroupBinding itemFour = ChoiceGroupBinding.bind(ItemFour);

      id = R.id.ItemFive;
      View ItemFive = ViewBindings.findChildViewById(rootView, id);
      if (ItemFive == null) {
        break missingId;
      }
      ChoiceGroupBinding itemFive = ChoiceGroupBinding.bind(ItemFive);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast happens partway through the sequence. A root of another class throws
      // ClassCastException here, even when later children such as statusText are also missing.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // The cast above does not change id, and id is reassigned here, so a missing scrollView is
      // still reported under its own name.
      id = R.id.scrollView;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // containerLayout is passed twice, first as the root and then as the containerLayout field.
      return new DownloadProgressBinding(containerLayout, iconImage, playButton, cancelButton,
          contentRoot, itemOne, itemTwo, itemThree, itemFour, itemFive, progressBar, containerLayout,
          footerRow, statusImage, statusText);
    }
    // Turns the last ID tried into its full resource name for the NullPointerException message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
