/*
 * Binds an info table layout rooted in a RelativeLayout. bind looks up two images, a TableLayout,
 * two text views and a ConstraintLayout footer by ID, in order. It passes them with the root,
 * which also serves as containerLayout, to the private constructor. If any lookup returns null,
 * bind throws a NullPointerException naming the ID being tried.
 */
package app.binding;

import com.dalvonex.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TableInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TableLayout infoTable;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  /**
   * The parameter order differs from the order of the field declarations and assignments, and the
   * call in bind follows this parameter list. There are two ImageViews and two TextViews, so keep
   * logoImage and statusImage, and nameText and valueText, in these positions when editing either
   * side.
   */
  private TableInfoBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageView logoImage, @NonNull final TableLayout infoTable,
      @NonNull final RelativeLayout containerLayout, @NonNull final TextView nameText,
      @NonNull final TextView valueText, @NonNull final ImageView statusImage,
      @NonNull final ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.footerLayout = footerLayout;
    this.logoImage = logoImage;
    this.statusImage = statusImage;
    this.infoTable = infoTable;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableInfoBinding bind(@NonNull final View rootView) {
    // Updated before every lookup, so the throw below names the failed one.
    int id;
    missingId: {
      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.info_table;
      TableLayout infoTable = ViewBindings.findChildViewById(rootView, id);
      if (infoTable == null) {
        break missingId;
      }

      // The root cast to RelativeLayout. It throws ClassCastException for another root type, after
      // the logo and table lookups have succeeded.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.table_footer;
      // Looked up under the table_footer ID as a ConstraintLayout. This is the last lookup, so
      // reaching the return means all six were found.
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new TableInfoBinding((RelativeLayout) rootView, logoImage, infoTable, containerLayout,
          nameText, valueText, statusImage, footerLayout);
    }
    // Builds the message from the resource name of the ID that was not found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
