package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/**
 * View Binding class for the card item layout.
 *
 * The class holds references to:
 * - Root container view (ConstraintLayout)
 * - Card content views (ImageView, TextViews)
 */
public final class CardItemBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardFooter;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final TextView cardMessage;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Parameters follow lookup order, not field order. Four of them are TextViews, so swapping two
   * of them still compiles and binds the wrong view.
   */
  private CardItemBinding3(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView cardFooter, @NonNull final TextView cardLabel,
      @NonNull final TextView cardMessage, @NonNull final ConstraintLayout itemLayout,
      @NonNull final ImageView cardImage, @NonNull final TextView cardTitle) {
    this.rootView = rootView;
    this.cardFooter = cardFooter;
    this.cardLabel = cardLabel;
    this.cardMessage = cardMessage;
    this.itemLayout = itemLayout;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
  }

  /**
   * Returns the root view of this layout.
   *
   * @return The root ConstraintLayout container
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the card views from an existing view hierarchy.
   * This method finds and references all card components by their IDs.
   *
   * @param rootView The root view containing the card layout
   * @return A new CardItemBinding3 instance with bound views
   * @throws NullPointerException if any required view is missing
   */
  @NonNull
  public static CardItemBinding3 bind(@NonNull final View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // The id is set before each lookup so the exception below names the view that was absent.
      // Only the first absent view in this order is reported.
      id = R.id.cardFooter;
      // A view that has this id but is not a TextView fails the cast with ClassCastException, not
      // with the NullPointerException below.
      final TextView cardFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardFooter == null) {
        break missingId;
      }

      id = R.id.titleText;
      final TextView cardLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.cardMessage;
      final TextView cardMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      // itemLayout is the root itself, not a looked-up child. The root must therefore be a
      // ConstraintLayout, or this cast throws.
      final ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.cardImage;
      final ImageView cardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      final TextView cardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      return new CardItemBinding3((ConstraintLayout) rootView, cardFooter, cardLabel, cardMessage,
          itemLayout, cardImage, cardTitle);
    }
    // This point is reached only through a break, so id still holds the id that gave null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
